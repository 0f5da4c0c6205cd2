/*
 * Converts TagGoApiDto to and from a flat JSON object of six keys without reflection. fromJson
 * matches each key to an index in the options table, parses its value with one of three adapters
 * built once from the given Moshi instance, and holds it in a nullable local. Only after the
 * closing brace does it build the DTO, so a key that never appeared fails there. toJson writes the
 * same six keys in a fixed order. The order of names in options must match the numbered branches
 * in fromJson.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// ========================================
// Konkretna Klasa Adaptera Odczytującego Bez Reflection
// ========================================
class TagGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TagGoApiDto>() {

    /**
     * selectName returns indexes 0 to 5 in this order, so adding or moving a name means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "type",
        "photoUrl",
        "id",
        "timestamp",
        "isDeleted"
    )

    /**
     * Each value type has one adapter, shared by every field of that type; the last argument is
     * only a label, so this adapter also serves type and photoUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * Serves both id and timestamp; the primitive long type makes it read JSON numbers into Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isDeleted"
    )

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A JSON null for
     * a known key throws at once, e.g. {"id":null} fails in branch 3 before the rest is read.
     */
    override fun fromJson(reader: JsonReader): TagGoApiDto {
        reader.beginObject()

        var name: String? = null
        var type: String? = null
        var photoUrl: String? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> photoUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("photoUrl", "photoUrl", reader)
                3 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                5 -> isDeleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                -1 -> {
                    // Unknown keys such as "color" get -1 and are dropped together with their
                    // value, nested objects included, so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached only once the whole object has been consumed; the absent keys are checked in
        // parameter order, and the first one found throws JsonDataException.
        return TagGoApiDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photoUrl", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagGoApiDto?) {
        // This adapter cannot write a null value; a nullSafe() wrapper must handle null before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("photoUrl")
        stringAdapter.toJson(writer, value_.photoUrl)

        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TagGoApiDto"})"
}
