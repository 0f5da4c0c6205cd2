/*
 * Converts JSON objects to and from TrackingServiceActivityConfigurationGoApiDto using Moshi's
 * streaming reader and writer. fromJson walks the object once, matching each name against a fixed
 * option table. Each known value goes into a nullable local, so the code can tell an absent key
 * from a present one. After the object closes, it checks that all six fields arrived, then builds
 * the DTO. toJson writes the same six names in a fixed order through the same two shared primitive
 * adapters. A Moshi instance is needed only at construction, to look up those adapters.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class TrackingServiceActivityConfigurationGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingServiceActivityConfigurationGoApiDto>() {
    /**
     * The position of each name is the index selectName returns: accountId is 0 and isDeleted is
     * 5. Reordering this list changes which branch in fromJson handles which key, so the branches
     * must be renumbered with it.
     */
    private val options: Options = Options.of("accountId", "trackingServiceActivityId", "isTurnedOn", "id", "timestamp", "isDeleted")
    /**
     * This single Long adapter serves accountId, trackingServiceActivityId, id and timestamp,
     * whatever name is passed with the lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "accountId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isTurnedOn")

    /**
     * If a known key appears twice, the later value overwrites the earlier one in its local. For
     * example, {"id":1,"id":2} yields id 2.
     */
    override fun fromJson(reader: JsonReader): TrackingServiceActivityConfigurationGoApiDto {
        reader.beginObject()
        var accountId: Long? = null
        var trackingServiceActivityId: Long? = null
        var isTurnedOn: Boolean? = null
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
                    // An explicit JSON null for a present key fails here at once with
                    // unexpectedNull. A key that is absent altogether is reported later, by the
                    // missingProperty checks.
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }

                1 -> {
                    trackingServiceActivityId = longAdapter.fromJson(reader)
                    if (trackingServiceActivityId == null) {
                        throw Util.unexpectedNull(
                            "trackingServiceActivityId",
                            "trackingServiceActivityId",
                            reader
                        )
                    }
                }

                2 -> {
                    isTurnedOn = booleanAdapter.fromJson(reader)
                    if (isTurnedOn == null) {
                        throw Util.unexpectedNull("isTurnedOn", "isTurnedOn", reader)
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
        // The required-field checks run only after the whole object is consumed, and they run in
        // declaration order. So the first absent field is the one named. If both id and timestamp
        // are missing, the error names id.
        reader.endObject()
        if (accountId == null) {
            throw Util.missingProperty("accountId", "accountId", reader)
        }
        if (trackingServiceActivityId == null) {
            throw Util.missingProperty("trackingServiceActivityId", "trackingServiceActivityId", reader)
        }
        if (isTurnedOn == null) {
            throw Util.missingProperty("isTurnedOn", "isTurnedOn", reader)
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
        return TrackingServiceActivityConfigurationGoApiDto(
            accountId = accountId as Long,
            trackingServiceActivityId = trackingServiceActivityId as Long,
            isTurnedOn = isTurnedOn as Boolean,
            id = id as Long,
            timestamp = timestamp as Long,
            isDeleted = isDeleted as Boolean
        )
    }

    /**
     * A null value throws rather than writing JSON null. Callers that need null support must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TrackingServiceActivityConfigurationGoApiDto?) {
        val value_: TrackingServiceActivityConfigurationGoApiDto = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Names are written literally in this order, independent of the options table. Renaming a
        // JSON key therefore means changing both places.
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId as Long)
        writer.name("trackingServiceActivityId")
        longAdapter.toJson(writer, value_.trackingServiceActivityId as Long)
        writer.name("isTurnedOn")
        booleanAdapter.toJson(writer, value_.isTurnedOn as Boolean)
        writer.name("id")
        longAdapter.toJson(writer, value_.id as Long)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp as Long)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted as Boolean)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 66 equals the label length: 21 characters for the prefix and parenthesis,
        // 44 for the type name and 1 for the closing parenthesis.
        return buildString(66) {
            append("GeneratedJsonAdapter(TrackingServiceActivityConfigurationGoApiDto)")
        }
    }
}
