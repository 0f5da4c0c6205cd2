/*
 * Converts BannerGoApiDto to and from a JSON object with six required keys, using Moshi adapters
 * for Long, Boolean and String obtained once at construction. fromJson reads the object key by key
 * into nullable locals. It builds the DTO only after the object closes, so every field must have
 * appeared with a non-null value. toJson writes the same six keys and refuses a null value.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerGoApiDto>() {
    /**
     * Position in this list is the number selectName returns, so the when branches in fromJson
     * depend on this exact order; for example, "photoUrl" is 3.
     */
    private val options = JsonReader.Options.of(
        "companyId", "id", "isEnabled", "photoUrl", "targetUrl", "timestamp")
    /**
     * One long adapter serves companyId, id and timestamp alike, just as the one string adapter
     * serves both URLs.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "companyId")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "photoUrl")
    
    override fun fromJson(reader: JsonReader): BannerGoApiDto {
        var companyId: Long? = null
        var id: Long? = null
        var isEnabled: Boolean? = null
        var photoUrl: String? = null
        var targetUrl: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key present with an explicit JSON null fails at once through unexpectedNull; a
            // repeated key just overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
                    "companyId", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled",
                    reader)
                3 -> photoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoUrl", "photoUrl",
                    reader)
                4 -> targetUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUrl", "targetUrl",
                    reader)
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unknown key's value, which may be a whole nested object or array;
                    // skipName just before it is needed because selectName leaves an unmatched
                    // name unconsumed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject: for example, {"id":1} alone fails
        // on companyId, the first one checked, through missingProperty.
        return BannerGoApiDto(
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
            photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photoUrl", reader),
            targetUrl = targetUrl ?: throw Util.missingProperty("targetUrl", "targetUrl", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: BannerGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they were read in, so a
        // read-then-write round trip drops unknown keys and may reorder the rest.
        writer.beginObject()
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("photoUrl")
        stringAdapter.toJson(writer, value_.photoUrl)
        writer.name("targetUrl")
        stringAdapter.toJson(writer, value_.targetUrl)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(" + "BannerGoApiDto" + ")"
}
