/*
 * Maps a JSON object to and from TorreRexBookingGoApiDto using four shared element adapters, one
 * per value type, and an options table whose indices drive the when branches in fromJson. Reading
 * gathers each key into a nullable local and ignores unknown keys. Once the object closes, every
 * field except name is required. Writing emits all thirteen keys in declaration order. A malformed
 * document fails on the first bad value, so no partially filled DTO is returned.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Reads and writes TorreRexBookingGoApiDto; name is the only field that may be absent or
 * null.
 */
class TorreRexBookingGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorreRexBookingGoApiDto>() {

    /**
     * Position in this list is the selectName result, so 0 is id and 12 is timestamp; reordering
     * names means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "clubId", "companyId", "startDate", "instructorId", "name", "isCanceled", "isCompleted", "isDeleted", "torreRexTypeId", "remoteAccountId", "endDate", "timestamp")

    /**
     * One Long adapter is shared by the seven Long fields: id, clubId, companyId, instructorId,
     * torreRexTypeId, remoteAccountId and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startDate")

    /**
     * Used only for name; unlike the stringAdapter call sites, its result is not checked for null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by isCanceled, isCompleted and isDeleted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCanceled")

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(TorreRexBookingGoApiDto)") }

    override fun fromJson(reader: JsonReader): TorreRexBookingGoApiDto {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var id: Long? = null
        var clubId: Long? = null
        var companyId: Long? = null
        var startDate: String? = null
        var instructorId: Long? = null
        var name: String? = null
        var isCanceled: Boolean? = null
        var isCompleted: Boolean? = null
        var isDeleted: Boolean? = null
        var torreRexTypeId: Long? = null
        var remoteAccountId: Long? = null
        var endDate: String? = null
        var timestamp: Long? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, since
        // every branch assigns unconditionally.
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
                1 -> clubId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("clubId", "clubId", _reader)
                2 -> companyId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("companyId", "companyId", _reader)
                3 -> startDate = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("startDate", "startDate", _reader)
                4 -> instructorId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("instructorId", "instructorId", _reader)
                // A JSON null or an absent name both leave name null, whereas a null in any other
                // field throws Util.unexpectedNull as soon as it is read.
                5 -> name = nullableStringAdapter.fromJson(_reader)
                6 -> isCanceled = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isCanceled", "isCanceled", _reader)
                7 -> isCompleted = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isCompleted", "isCompleted", _reader)
                8 -> isDeleted = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", _reader)
                9 -> torreRexTypeId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("torreRexTypeId", "torreRexTypeId", _reader)
                10 -> remoteAccountId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("remoteAccountId", "remoteAccountId", _reader)
                11 -> endDate = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("endDate", "endDate", _reader)
                12 -> timestamp = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", _reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        // The object must be fully read before the missing-field checks below, so a missing id is
        // reported only once endObject has succeeded. The checks run in constructor-argument
        // order, so the first missing field in that order is the one reported.
        _reader.endObject()
        return TorreRexBookingGoApiDto(
            id = id ?: throw Util.missingProperty("id", "id", _reader),
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", _reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", _reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", _reader),
            instructorId = instructorId ?: throw Util.missingProperty("instructorId", "instructorId", _reader),
            name = name,
            isCanceled = isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled", _reader),
            isCompleted = isCompleted ?: throw Util.missingProperty("isCompleted", "isCompleted", _reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", _reader),
            torreRexTypeId = torreRexTypeId ?: throw Util.missingProperty("torreRexTypeId", "torreRexTypeId", _reader),
            remoteAccountId = remoteAccountId ?: throw Util.missingProperty("remoteAccountId", "remoteAccountId", _reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", _reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", _reader)
        )
    }

    /**
     * Throws on a null DTO; callers that need null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TorreRexBookingGoApiDto?) {
        var _writer: JsonWriter = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("id")
        longAdapter.toJson(_writer, value.id)
        _writer.name("clubId")
        longAdapter.toJson(_writer, value.clubId)
        _writer.name("companyId")
        longAdapter.toJson(_writer, value.companyId)
        _writer.name("startDate")
        stringAdapter.toJson(_writer, value.startDate)
        _writer.name("instructorId")
        longAdapter.toJson(_writer, value.instructorId)
        _writer.name("name")
        // name is written even when null; whether the key then appears as null or is dropped
        // depends on the writer's null settings.
        nullableStringAdapter.toJson(_writer, value.name)
        _writer.name("isCanceled")
        booleanAdapter.toJson(_writer, value.isCanceled)
        _writer.name("isCompleted")
        booleanAdapter.toJson(_writer, value.isCompleted)
        _writer.name("isDeleted")
        booleanAdapter.toJson(_writer, value.isDeleted)
        _writer.name("torreRexTypeId")
        longAdapter.toJson(_writer, value.torreRexTypeId)
        _writer.name("remoteAccountId")
        longAdapter.toJson(_writer, value.remoteAccountId)
        _writer.name("endDate")
        stringAdapter.toJson(_writer, value.endDate)
        _writer.name("timestamp")
        longAdapter.toJson(_writer, value.timestamp)
        _writer.endObject()
    }
}
