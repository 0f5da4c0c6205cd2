/*
 * Converts JSON objects to and from TrackingServiceActivityGoApiDto with Moshi's streaming API.
 * fromJson reads fields in any order into nullable locals and skips unknown keys. It rejects
 * explicit nulls immediately and reports absent fields only after the closing brace. toJson emits
 * the five fields in a fixed order. One adapter each for String, primitive long and primitive
 * boolean is looked up once from Moshi and shared by every field of that type.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class TrackingServiceActivityGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingServiceActivityGoApiDto>() {
    /**
     * Indices 0 to 4 in this list are the branch numbers in fromJson's when. Keep the two in step
     * when adding or reordering keys.
     */
    private val options: Options = Options.of("activityType", "trackingServiceId", "id", "timestamp", "isDeleted")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "activityType")
    /**
     * This adapter is shared by trackingServiceId, id and timestamp. The name given with the
     * lookup does not restrict it to one field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "trackingServiceId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDeleted")

    /**
     * A repeated key keeps its last value. activityType is accepted as any non-null string and is
     * never checked against the ActivityType enum, so unlisted types pass through unchanged.
     */
    override fun fromJson(reader: JsonReader): TrackingServiceActivityGoApiDto {
        reader.beginObject()
        var activityType: String? = null
        var trackingServiceId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    activityType = stringAdapter.fromJson(reader)
                    if (activityType == null) {
                        throw Util.unexpectedNull("activityType", "activityType", reader)
                    }
                }

                1 -> {
                    trackingServiceId = longAdapter.fromJson(reader)
                    if (trackingServiceId == null) {
                        throw Util.unexpectedNull("trackingServiceId", "trackingServiceId", reader)
                    }
                }

                2 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                3 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                4 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    }
                }
            }
        }
        // Missing fields are checked in declaration order after the object ends. An object lacking
        // both activityType and id is reported as missing activityType.
        reader.endObject()
        if (activityType == null) {
            throw Util.missingProperty("activityType", "activityType", reader)
        }
        if (trackingServiceId == null) {
            throw Util.missingProperty("trackingServiceId", "trackingServiceId", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        if (isDeleted == null) {
            throw Util.missingProperty("isDeleted", "isDeleted", reader)
        }
        // activityType needs no cast, because the null check above already narrowed it to String.
        return TrackingServiceActivityGoApiDto(
            activityType = activityType,
            trackingServiceId = trackingServiceId as Long,
            id = id as Long,
            timestamp = timestamp as Long,
            isDeleted = isDeleted as Boolean
        )
    }

    /**
     * A null DTO raises NullPointerException. Use nullSafe() to allow writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TrackingServiceActivityGoApiDto?) {
        val value_: TrackingServiceActivityGoApiDto = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("activityType")
        stringAdapter.toJson(writer, value_.activityType)
        writer.name("trackingServiceId")
        longAdapter.toJson(writer, value_.trackingServiceId as Long)
        writer.name("id")
        longAdapter.toJson(writer, value_.id as Long)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp as Long)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted as Boolean)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 is the exact label length: 21 prefix characters, 31 for the type name and 1 closing
        // parenthesis.
        return buildString(53) { append("GeneratedJsonAdapter(TrackingServiceActivityGoApiDto)") }
    }
}
