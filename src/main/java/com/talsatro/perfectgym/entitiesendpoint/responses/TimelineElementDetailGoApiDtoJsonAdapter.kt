/*
 * Reads and writes TimelineElementDetailGoApiDto as a flat JSON object of eight keys without
 * reflection. fromJson walks the keys and maps each one to an index through the options table. It
 * parses the value with the shared Long, String or Boolean adapter and keeps it in a nullable
 * local. After consuming the closing brace, it builds the DTO and fails on any key that never
 * appeared. toJson writes the eight keys back in the same fixed order. type and valueType stay
 * plain strings here and are not checked against the nested enums.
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
class TimelineElementDetailGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineElementDetailGoApiDto>() {

    /**
     * A name's position in this list is the index selectName returns, from 0 for accountId through
     * 7 for isDeleted; the when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId",
        "timelineElementId",
        "type",
        "value",
        "valueType",
        "id",
        "timestamp",
        "isDeleted"
    )

    /**
     * Four fields share this one Long adapter: accountId, timelineElementId, id and timestamp; the
     * name passed is only a label.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "accountId"
    )
    /**
     * Shared by type, value and valueType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isDeleted"
    )

    override fun fromJson(reader: JsonReader): TimelineElementDetailGoApiDto {
        reader.beginObject()

        var accountId: Long? = null
        var timelineElementId: Long? = null
        var type: String? = null
        var value: String? = null
        var valueType: String? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null

        // Keys can arrive in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                1 -> timelineElementId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timelineElementId", "timelineElementId", reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // The error for a null value names the property value__ with JSON key value, and
                // the missing-key check below uses the same pair.
                3 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                4 -> valueType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("valueType", "valueType", reader)
                5 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                6 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                7 -> isDeleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                -1 -> {
                    // An unmatched key returns -1, and both the name and its whole value must be
                    // skipped. Otherwise the reader would be left at the value instead of the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace before the missing-key checks, so the reader is past this
        // object even when construction then throws.
        reader.endObject()

        // Checks run in parameter order, so a body missing both accountId and id reports
        // accountId.
        return TimelineElementDetailGoApiDto(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            timelineElementId = timelineElementId ?: throw Util.missingProperty("timelineElementId", "timelineElementId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
        )
    }

    /**
     * Writes all eight keys every time, since there are no optional fields to omit.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineElementDetailGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)

        writer.name("timelineElementId")
        longAdapter.toJson(writer, value_.timelineElementId)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("valueType")
        stringAdapter.toJson(writer, value_.valueType)

        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TimelineElementDetailGoApiDto"})"
}
