/*
 * Converts JSON objects to and from TrackingServiceConnectionGoApiDto with Moshi's streaming API.
 * fromJson makes a single pass over the object, using the option table to route each known name to
 * a nullable local and skipping all other names. Explicit nulls fail during the pass. Absent
 * fields fail after the object closes, checked in declaration order. toJson writes the six fields
 * back in a fixed order. Two shared adapters, one for primitive long and one for primitive
 * boolean, are fetched from Moshi once at construction and reused for every field of that type.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class TrackingServiceConnectionGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingServiceConnectionGoApiDto>() {
    /**
     * selectName returns positions in this list: accountId 0, trackingServiceId 1, isConnected 2,
     * id 3, timestamp 4, isDeleted 5. The when branches below depend on exactly this order.
     */
    private val options: Options = Options.of("accountId", "trackingServiceId", "isConnected", "id", "timestamp", "isDeleted")
    /**
     * This adapter is reused for accountId, trackingServiceId, id and timestamp, whatever name
     * accompanies the lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "accountId")
    /**
     * This adapter is shared by isConnected and isDeleted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isConnected")

    /**
     * Keys may arrive in any order. When one repeats, the last occurrence wins, so
     * {"isConnected":true,"isConnected":false} yields false.
     */
    override fun fromJson(reader: JsonReader): TrackingServiceConnectionGoApiDto {
        reader.beginObject()
        var accountId: Long? = null
        var trackingServiceId: Long? = null
        var isConnected: Boolean? = null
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
                    accountId = longAdapter.fromJson(reader)
                    // An explicit null reaches this check and fails at once with unexpectedNull.
                    // It is not treated as absent, so it is never deferred to the missingProperty
                    // checks.
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }

                1 -> {
                    trackingServiceId = longAdapter.fromJson(reader)
                    if (trackingServiceId == null) {
                        throw Util.unexpectedNull("trackingServiceId", "trackingServiceId", reader)
                    }
                }

                2 -> {
                    isConnected = booleanAdapter.fromJson(reader)
                    if (isConnected == null) {
                        throw Util.unexpectedNull("isConnected", "isConnected", reader)
                    }
                }

                3 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                4 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                5 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    }
                }
            }
        }
        // The object is fully consumed before any required field is checked. If isConnected and id
        // are both missing, the reported field is isConnected, since it comes first.
        reader.endObject()
        if (accountId == null) {
            throw Util.missingProperty("accountId", "accountId", reader)
        }
        if (trackingServiceId == null) {
            throw Util.missingProperty("trackingServiceId", "trackingServiceId", reader)
        }
        if (isConnected == null) {
            throw Util.missingProperty("isConnected", "isConnected", reader)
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
        return TrackingServiceConnectionGoApiDto(
            accountId = accountId as Long,
            trackingServiceId = trackingServiceId as Long,
            isConnected = isConnected as Boolean,
            id = id as Long,
            timestamp = timestamp as Long,
            isDeleted = isDeleted as Boolean
        )
    }

    /**
     * A null argument throws NullPointerException instead of producing JSON null. nullSafe() gives
     * a wrapper that handles null.
     */
    override fun toJson(writer: JsonWriter, value_: TrackingServiceConnectionGoApiDto?) {
        val value_: TrackingServiceConnectionGoApiDto = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Output key order is fixed here and does not depend on the input order seen by fromJson.
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId as Long)
        writer.name("trackingServiceId")
        longAdapter.toJson(writer, value_.trackingServiceId as Long)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value_.isConnected as Boolean)
        writer.name("id")
        longAdapter.toJson(writer, value_.id as Long)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp as Long)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted as Boolean)
        writer.endObject()
    }

    override fun toString(): String {
        // 55 matches the label length: 21 prefix characters, 33 for the type name and 1 closing
        // parenthesis.
        return buildString(55) { append("GeneratedJsonAdapter(TrackingServiceConnectionGoApiDto)") }
    }
}
