/*
 * Maps JSON objects to TorreRexTypeGoApiDto and back using three adapters: Long for id, productId,
 * companyId and timestamp, String for duration and name, and Boolean for isDeleted. fromJson
 * gathers values by options index into nullable locals and builds the object once endObject has
 * consumed the whole object. Explicit nulls fail immediately via unexpectedNull, absent keys fail
 * afterwards via missingProperty, and unknown keys are skipped. toJson writes all seven keys in
 * options order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TorreRexTypeGoApiDto as a JSON object whose seven keys are all
 * required.
 */
class TorreRexTypeGoApiDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<TorreRexTypeGoApiDto>() {

    /**
     * The index order must match the when branches in fromJson; for example, "duration" is 3 and
     * "isDeleted" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "productId",
            "companyId",
            "duration",
            "name",
            "isDeleted",
            "timestamp")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * Serves both duration and name. The string is kept as read, and nothing here parses or checks
     * its contents.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "duration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDeleted")

    /**
     * 50 only presizes the builder for the 42-character result.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TorreRexTypeGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TorreRexTypeGoApiDto {
        // Null here means the key has not been seen yet. A key given twice keeps its last value.
        var id: Long? = null
        var productId: Long? = null
        var companyId: Long? = null
        var duration: String? = null
        var name: String? = null
        var isDeleted: Boolean? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key gives -1 and leaves its name unconsumed for skipName.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    continue
                }
                1 -> {
                    productId = longAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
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
                    // Only a JSON null is rejected here; any string content is accepted.
                    duration = stringAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                    continue
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    continue
                }
                5 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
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
                    // Skips the whole value, nested objects and arrays included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so {"id":1,"productId":2} fails naming companyId, the
        // first missing key.
        return TorreRexTypeGoApiDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    /**
     * Because every field is non-null, the output always carries all seven keys, from "id" through
     * "timestamp".
     */
    override fun toJson(writer: JsonWriter, value_: TorreRexTypeGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("productId")
        longAdapter.toJson(writer, value_.productId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
