/*
 * Reads and writes TimelineElementGoApiDto as a flat JSON object of seven keys without reflection.
 * fromJson matches each key to an index in options and parses it with the shared Long, String or
 * Boolean adapter into a nullable local. It builds the DTO only after the closing brace, failing
 * on a null value or an absent key. toJson emits the same seven keys in a fixed order. A read
 * followed by a write therefore keeps the known fields and drops unknown ones.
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
class TimelineElementGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineElementGoApiDto>() {

    /**
     * The index order here, from 0 for accountId to 6 for isDeleted, must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId",
        "activityType",
        "trackingServiceId",
        "startDate",
        "id",
        "timestamp",
        "isDeleted"
    )

    /**
     * Used for accountId, trackingServiceId, id and timestamp; the label argument does not limit
     * it to accountId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "accountId"
    )
    /**
     * Used for activityType and startDate; startDate is kept as the raw string, with no date
     * parsing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "activityType"
    )
    /**
     * Only isDeleted uses this adapter, and it accepts JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isDeleted"
    )

    override fun fromJson(reader: JsonReader): TimelineElementGoApiDto {
        reader.beginObject()

        var accountId: Long? = null
        // The activity type stays raw text, so a value outside the ActivityType constants, e.g.
        // "Rowing", is still accepted.
        var activityTypeStr: String? = null
        var trackingServiceId: Long? = null
        var startDate: String? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null

        // Example: {"id":5,"extra":[1,2],"id":7,...} sets id to 5, skips extra, then overwrites id
        // with 7.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                1 -> activityTypeStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityType", "activityType", reader)
                2 -> trackingServiceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingServiceId", "trackingServiceId", reader)
                3 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                6 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key,
                    // whatever the unknown value's shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace before the missing-key checks, so the reader is past this
        // object even though construction can still throw.
        reader.endObject()

        // Any absent key throws here, checked in parameter order from accountId to isDeleted.
        return TimelineElementGoApiDto(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            activityType = activityTypeStr ?: throw Util.missingProperty("activityType", "activityType", reader),
            trackingServiceId = trackingServiceId ?: throw Util.missingProperty("trackingServiceId", "trackingServiceId", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
        )
    }

    /**
     * Throws for null input; wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineElementGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)

        writer.name("activityType")
        stringAdapter.toJson(writer, value_.activityType)

        writer.name("trackingServiceId")
        longAdapter.toJson(writer, value_.trackingServiceId)

        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)

        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TimelineElementGoApiDto"})"
}
