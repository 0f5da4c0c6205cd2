/*
 * Turns a JSON object into TorreRexGoApiDto and back, with one Long and one String adapter shared
 * across fields. fromJson fills nullable locals as keys arrive in any order and skips unknown
 * keys. It builds the DTO once the object is closed and requires all five fields. toJson writes
 * the keys in a fixed order and refuses a null DTO.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Reads and writes TorreRexGoApiDto as a JSON object with five required fields.
 */
class TorreRexGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorreRexGoApiDto>() {

    /**
     * Indices match the when branches: 0 clubId, 1 instructorId, 2 torreRexType, 3
     * startDate, 4 duration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clubId", "instructorId", "torreRexType", "startDate", "duration")

    /**
     * Shared by clubId, instructorId and torreRexType, which are all Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "clubId")

    /**
     * Shared by startDate and duration.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startDate")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(TorreRexGoApiDto)") }

    /**
     * Example:
     * {"clubId":1,"instructorId":2,"torreRexType":3,"startDate":"s","duration":"d","x":true}
     * returns the DTO with x ignored. Dropping duration throws Util.missingProperty after
     * endObject, and "clubId":null throws Util.unexpectedNull when read.
     */
    override fun fromJson(reader: JsonReader): TorreRexGoApiDto {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var clubId: Long? = null
        var instructorId: Long? = null
        var torreRexType: Long? = null
        var startDate: String? = null
        var duration: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> clubId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("clubId", "clubId", _reader)
                1 -> instructorId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("instructorId", "instructorId", _reader)
                2 -> torreRexType = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("torreRexType", "torreRexType", _reader)
                3 -> startDate = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("startDate", "startDate", _reader)
                4 -> duration = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("duration", "duration", _reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        // A key repeated in the input keeps its last value; absence is detected only below, after
        // the object is closed.
        _reader.endObject()
        return TorreRexGoApiDto(
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", _reader),
            instructorId = instructorId ?: throw Util.missingProperty("instructorId", "instructorId", _reader),
            torreRexType = torreRexType ?: throw Util.missingProperty("torreRexType", "torreRexType", _reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", _reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TorreRexGoApiDto?) {
        var _writer: JsonWriter = writer
        // Null DTOs are rejected; wrap with nullSafe() to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output keys follow this fixed order regardless of input order.
        _writer.beginObject()
        _writer.name("clubId")
        longAdapter.toJson(_writer, value.clubId)
        _writer.name("instructorId")
        longAdapter.toJson(_writer, value.instructorId)
        _writer.name("torreRexType")
        longAdapter.toJson(_writer, value.torreRexType)
        _writer.name("startDate")
        stringAdapter.toJson(_writer, value.startDate)
        _writer.name("duration")
        stringAdapter.toJson(_writer, value.duration)
        _writer.endObject()
    }
}
