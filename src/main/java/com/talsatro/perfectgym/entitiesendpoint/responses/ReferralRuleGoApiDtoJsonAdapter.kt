/*
 * Converts ReferralRuleGoApiDto to and from JSON objects with Moshi, sharing one adapter per value
 * type among its six fields. fromJson collects values in nullable locals while walking the object,
 * then builds the DTO in a single constructor call and throws if any field is missing. No property
 * has a default, so no bit mask or reflective constructor is needed. toJson writes all six fields
 * in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ReferralRuleGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralRuleGoApiDto>() {

    /**
     * selectName returns indices 0 to 5 in this order, and they must match the when branches
     * below.
     */
    private val options: Options = Options.of("title", "description", "companyId", "id", "timestamp", "isDeleted")

    /**
     * Serves both title and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Serves companyId, id and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "companyId"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isDeleted"
    )

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ReferralRuleGoApiDto)") }

    override fun fromJson(reader: JsonReader): ReferralRuleGoApiDto {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var companyId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; -1 marks a name that is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A value that is present but null is rejected here, before the object ends.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared; the first such field in
        // parameter order is the one reported.
        return ReferralRuleGoApiDto(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferralRuleGoApiDto?) {
        // Null input is refused rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }
}
