/*
 * Reads and writes ClubLimitGoApiDto as a JSON object through Moshi. fromJson collects each
 * recognised key into a local nullable variable and checks the five required ones after the object
 * closes. It then calls the constructor directly, with no mask path, because the class declares no
 * default values. limit is the only field that may be null or absent, and toJson writes all six
 * keys in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ClubLimitGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClubLimitGoApiDto>() {
    /**
     * Positions here are the branch numbers in fromJson's when, so the two must be kept in step.
     */
    private val options: Options = Options.of("id", "clubId", "companyId", "isDeleted", "limit",
            "timestamp")
    /**
     * Shared by id, clubId, companyId and timestamp; it yields a non-null Long, so a JSON null for
     * any of them is reported through unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDeleted")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "limit")

    override fun toString(): String = "GeneratedJsonAdapter(ClubLimitGoApiDto)"

    override fun fromJson(reader: JsonReader): ClubLimitGoApiDto {
        reader.beginObject()
        var id: Long? = null
        var clubId: Long? = null
        var companyId: Long? = null
        var isDeleted: Boolean? = null
        var limit: Int? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId",
                        "clubId", reader)
                2 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
                        "companyId", reader)
                3 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
                        "isDeleted", reader)
                // There is no presence tracking here: an absent limit and an explicit JSON null
                // both end as null.
                4 -> limit = nullableIntAdapter.fromJson(reader)

                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so the first absent one among id, clubId,
        // companyId, isDeleted and timestamp is the one named in the error.
        return ClubLimitGoApiDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                limit = limit,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClubLimitGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("clubId")
        longAdapter.toJson(writer, value_.clubId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("limit")
        // A null limit is passed to the writer as a null value rather than the key being skipped
        // here.
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
