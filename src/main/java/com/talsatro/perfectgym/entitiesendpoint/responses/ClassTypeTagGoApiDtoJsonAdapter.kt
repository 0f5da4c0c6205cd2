/*
 * Converts JSON objects to and from ClassTypeTagGoApiDto with Moshi. fromJson matches keys against
 * options, decodes five Long fields with one shared adapter and isDeleted with a Boolean adapter,
 * and then calls the constructor directly. Any of the six fields that is null or missing makes
 * reading fail. toJson writes the same six keys in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClassTypeTagGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClassTypeTagGoApiDto>() {
    /**
     * Each key's position is the index selectName returns and the when branches use, 0 for tagId
     * through 5 for isDeleted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tagId", "classTypeId", "companyId", "id", "timestamp",
        "isDeleted",
    )
    /**
     * This primitive Long adapter serves all five id and timestamp fields, even though its last
     * argument names only tagId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "tagId",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isDeleted",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ClassTypeTagGoApiDto)"

    override fun fromJson(reader: JsonReader): ClassTypeTagGoApiDto {
        // Every local stays null until its key is read, which lets the constructor call tell that
        // a key was absent; a repeated key keeps the last value.
        var tagId: Long? = null
        var classTypeId: Long? = null
        var companyId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key still has its name pending after selectName returns -1, so
                    // the name and its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here fails with unexpectedNull, because every field of this DTO
                    // is non-null.
                    tagId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagId", "tagId",
                        reader,
                    )
                }

                1 -> {
                    classTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classTypeId", "classTypeId",
                        reader,
                    )
                }

                2 -> {
                    companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyId", "companyId",
                        reader,
                    )
                }

                3 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader,
                    )
                }

                4 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp",
                        reader,
                    )
                }

                5 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDeleted",
                        "isDeleted", reader,
                    )
                }
            }
        }
        reader.endObject()
        // After the whole object is read, any required key that never appeared makes the call
        // throw missingProperty.
        return ClassTypeTagGoApiDto(
            tagId = tagId ?: throw Util.missingProperty("tagId", "tagId", reader),
            classTypeId = classTypeId
                ?: throw Util.missingProperty("classTypeId", "classTypeId", reader),
            companyId = companyId
                ?: throw Util.missingProperty("companyId", "companyId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClassTypeTagGoApiDto?) {
        // Writing null is refused; nullSafe() must wrap the adapter to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagId")
        longAdapter.toJson(writer, value_.tagId)
        writer.name("classTypeId")
        longAdapter.toJson(writer, value_.classTypeId)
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
