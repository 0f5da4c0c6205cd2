/*
 * Converts between JSON objects and TorreRexBlockGoApiDto. fromJson reads keys in any order into
 * nullable locals and skips unknown keys. It builds the DTO only after the closing brace, while
 * toJson writes the three fields in a fixed order. Both directions share one String adapter, and
 * the options table's indices select the branch taken for each key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Reads and writes TorreRexBlockGoApiDto as a JSON object with three required string
 * fields.
 */
class TorreRexBlockGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorreRexBlockGoApiDto>() {

    /**
     * Index order here must match the when branches in fromJson: 0 startDate, 1 endDate, 2 status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startDate")

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(TorreRexBlockGoApiDto)") }

    override fun fromJson(reader: JsonReader): TorreRexBlockGoApiDto {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var startDate: String? = null
        var endDate: String? = null
        var status: String? = null
        while (_reader.hasNext()) {
            // An unmatched name returns -1 without being consumed, so skipName must run before
            // skipValue; a repeated key simply overwrites the earlier value.
            when (_reader.selectName(options)) {
                0 -> startDate = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("startDate", "startDate", _reader)
                1 -> endDate = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("endDate", "endDate", _reader)
                2 -> status = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("status", "status", _reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Missing keys are checked only here, after endObject: for {"startDate":"a","endDate":"b"}
        // the loop ends normally and status fails with Util.missingProperty.
        return TorreRexBlockGoApiDto(
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", _reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", _reader),
            status = status ?: throw Util.missingProperty("status", "status", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TorreRexBlockGoApiDto?) {
        var _writer: JsonWriter = writer
        // Null input is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("startDate")
        stringAdapter.toJson(_writer, value.startDate)
        _writer.name("endDate")
        stringAdapter.toJson(_writer, value.endDate)
        _writer.name("status")
        stringAdapter.toJson(_writer, value.status)
        _writer.endObject()
    }
}
