/*
 * Reads JSON into TorreRexInstructorSkillGoApiDto and writes it back, sharing one Long adapter for
 * six fields and a Boolean adapter for isDeleted. fromJson collects each recognised key into a
 * nullable local, skips unknown keys, and constructs the object only after endObject. A JSON null
 * for any key fails at once with unexpectedNull. A key that never appears fails with
 * missingProperty after the object has been consumed. toJson emits the seven keys in options
 * order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TorreRexInstructorSkillGoApiDto as a JSON object whose seven keys are
 * all required.
 */
class TorreRexInstructorSkillGoApiDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<TorreRexInstructorSkillGoApiDto>() {

    /**
     * This order fixes the indices 0 to 6 matched in fromJson; for example, "levelId" selects 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "categoryId",
            "companyId",
            "instructorId",
            "isDeleted",
            "levelId",
            "timestamp")

    /**
     * The primitive long adapter is reused for id, categoryId, companyId, instructorId, levelId
     * and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDeleted")

    /**
     * 61 only presizes the builder, and the 53-character result fits without growth.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("TorreRexInstructorSkillGoApiDto").append(')')
    }

    /**
     * Expects the reader at the start of an object; a JSON null or an array in its place makes
     * beginObject throw.
     */
    override fun fromJson(reader: JsonReader): TorreRexInstructorSkillGoApiDto {
        var id: Long? = null
        var categoryId: Long? = null
        var companyId: Long? = null
        var instructorId: Long? = null
        var isDeleted: Boolean? = null
        var levelId: Long? = null
        // All locals start null so that an absent key can be told apart from a value that was
        // read. Duplicate keys overwrite, so the last one wins.
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options and its name is still unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Only ends this iteration early, since no code follows the when.
                    continue
                }
                1 -> {
                    categoryId = longAdapter.fromJson(reader)
                    if (categoryId == null) {
                        throw Util.unexpectedNull("categoryId", "categoryId", reader)
                    }
                    continue
                }
                2 -> {
                    companyId = longAdapter.fromJson(reader)
                    if (companyId == null) {
                        throw Util.unexpectedNull("companyId", "companyId", reader)
                    }
                    continue
                }
                3 -> {
                    instructorId = longAdapter.fromJson(reader)
                    if (instructorId == null) {
                        throw Util.unexpectedNull("instructorId", "instructorId", reader)
                    }
                    continue
                }
                4 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    }
                    continue
                }
                5 -> {
                    levelId = longAdapter.fromJson(reader)
                    if (levelId == null) {
                        throw Util.unexpectedNull("levelId", "levelId", reader)
                    }
                    continue
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    continue
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are discarded together with any nested value, so a later toJson
                    // does not reproduce them.
                    reader.skipValue()
                }
            }
        }
        // Arguments below are checked in order, so {"id":1} passes endObject and then fails on
        // categoryId, the first missing key.
        reader.endObject()
        return TorreRexInstructorSkillGoApiDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId",
                        reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                instructorId = instructorId ?: throw Util.missingProperty("instructorId", "instructorId",
                        reader),
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                levelId = levelId ?: throw Util.missingProperty("levelId", "levelId", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. Since none of the fields are nullable,
     * every key gets a value.
     */
    override fun toJson(writer: JsonWriter, value_: TorreRexInstructorSkillGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("categoryId")
        longAdapter.toJson(writer, value_.categoryId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("instructorId")
        longAdapter.toJson(writer, value_.instructorId)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("levelId")
        longAdapter.toJson(writer, value_.levelId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
