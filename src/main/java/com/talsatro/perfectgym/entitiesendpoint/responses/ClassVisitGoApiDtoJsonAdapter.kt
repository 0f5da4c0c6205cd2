/*
 * Converts ClassVisitGoApiDto to and from JSON objects with Moshi. fromJson walks the object's
 * names through the options table and hands each value to a per-type delegate adapter taken from
 * the Moshi instance at construction. It collects the values in local nullables and calls the
 * constructor only once the object is closed. Eight properties are required and non-null;
 * classTagType alone may be absent or null. toJson writes the nine properties in the same fixed
 * order as the options table.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClassVisitGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClassVisitGoApiDto>() {

    /**
     * Name table matched by selectName. A name's position here is the index the when branches in
     * fromJson switch on, so adding or reordering names needs the branch numbers changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "remoteAccountId",
        "className",
        "clubName",
        "companyId",
        "startDate",
        "id",
        "timestamp",
        "isDeleted",
        "classTagType"
    )

    /**
     * One delegate serves all four Long properties; the name passed only labels the lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "remoteAccountId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "className")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDeleted")

    /**
     * Separate delegate typed String? so classTagType can take a JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "classTagType")

    /**
     * Capacity 40 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 18 for the class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ClassVisitGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ClassVisitGoApiDto {
        var remoteAccountId: Long? = null
        var className: String? = null
        var clubName: String? = null
        var companyId: Long? = null
        var startDate: String? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var classTagType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later occurrence overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required property throws here at once, while an
                    // absent key is caught only after the object ends.
                    remoteAccountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "remoteAccountId", "remoteAccountId",
                        reader
                    )
                }
                1 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className", "className",
                        reader
                    )
                }
                2 -> {
                    clubName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clubName", "clubName", reader
                    )
                }
                3 -> {
                    companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyId", "companyId", reader
                    )
                }
                4 -> {
                    startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startDate", "startDate", reader
                    )
                }
                5 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                }
                7 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDeleted", "isDeleted", reader
                    )
                }
                8 -> {
                    // No null check: a JSON null and an absent key both leave classTagType null.
                    classTagType = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their whole values, nested objects included, are skipped
                    // so extra fields in the input do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so when several required keys are missing
        // the error names the first, for example remoteAccountId before id.
        return ClassVisitGoApiDto(
            remoteAccountId = remoteAccountId ?: throw Util.missingProperty("remoteAccountId", "remoteAccountId", reader),
            className = className ?: throw Util.missingProperty("className", "className", reader),
            clubName = clubName ?: throw Util.missingProperty("clubName", "clubName", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            classTagType = classTagType
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClassVisitGoApiDto?) {
        // A null DTO is rejected rather than written as JSON null; callers writing nullable values
        // go through the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remoteAccountId")
        longAdapter.toJson(writer, value_.remoteAccountId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.name("clubName")
        stringAdapter.toJson(writer, value_.clubName)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("classTagType")
        // Whether a null classTagType appears as a JSON null or is dropped with its name depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.classTagType)
        writer.endObject()
    }
}
