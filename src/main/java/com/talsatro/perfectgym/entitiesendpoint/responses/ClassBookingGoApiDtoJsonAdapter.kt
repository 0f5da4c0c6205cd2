/*
 * Converts JSON objects to and from ClassBookingGoApiDto with Moshi. fromJson accepts keys in any
 * order: it matches each key to an index in the options table, decodes the value with one of four
 * shared sub-adapters, and holds it in a local until the object closes. Eight fields must be
 * present and non-null. accountRelationId and standbyPosition may be absent or null. toJson
 * rejects a null DTO and writes the ten keys in the same order as the options table.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class ClassBookingGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClassBookingGoApiDto>() {
    /**
     * selectName returns the position of the matched name here, so each position must stay aligned
     * with its numbered case in fromJson; reordering this list would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("remoteAccountId",
            "isStandby",
            "isCanceled",
            "classId",
            "companyId",
            "id",
            "timestamp",
            "isDeleted",
            "accountRelationId",
            "standbyPosition")

    /**
     * Shared by the five required Long fields; the last argument only names the property the
     * adapter was first requested for.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "remoteAccountId")

    /**
     * Shared by isStandby, isCanceled and isDeleted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isStandby")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null decodes to Kotlin null instead of
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "accountRelationId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "standbyPosition")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(ClassBookingGoApiDto)")
    }

    /**
     * Every local starts as null, so a null after the loop means the key never appeared, while an
     * explicit JSON null for a required field fails earlier with unexpectedNull; the two failures
     * stay distinct.
     */
    override fun fromJson(reader: JsonReader): ClassBookingGoApiDto {
        var remoteAccountId: Long? = null
        var isStandby: Boolean? = null
        var isCanceled: Boolean? = null
        var classId: Long? = null
        var companyId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var accountRelationId: Long? = null
        var standbyPosition: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // Example: {"remoteAccountId": null} throws here, whereas leaving the key out throws
            // missingProperty only after endObject.
            0 -> {
                remoteAccountId = longAdapter.fromJson(reader)
                if (remoteAccountId == null) {
                    throw Util.unexpectedNull("remoteAccountId", "remoteAccountId", reader)
                }
            }
            1 -> {
                isStandby = booleanAdapter.fromJson(reader)
                if (isStandby == null) {
                    throw Util.unexpectedNull("isStandby", "isStandby", reader)
                }
            }
            // This Elvis form checks the same thing as the block form used for the other required
            // fields.
            2 -> isCanceled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isCanceled", "isCanceled", reader)
            3 -> {
                classId = longAdapter.fromJson(reader)
                if (classId == null) {
                    throw Util.unexpectedNull("classId", "classId", reader)
                }
            }
            4 -> {
                companyId = longAdapter.fromJson(reader)
                if (companyId == null) {
                    throw Util.unexpectedNull("companyId", "companyId", reader)
                }
            }
            5 -> {
                id = longAdapter.fromJson(reader)
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
            }
            6 -> timestamp = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
            7 -> isDeleted = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
            // No null check here, so an explicit null and a missing key both leave
            // accountRelationId null.
            8 -> accountRelationId = nullableLongAdapter.fromJson(reader)
            9 -> standbyPosition = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field still null at this point was never sent, so it raises missingProperty.
        // The two optional fields pass their nulls straight to the constructor.
        return ClassBookingGoApiDto(
            remoteAccountId = remoteAccountId ?: throw Util.missingProperty("remoteAccountId",
                    "remoteAccountId", reader),
            isStandby = isStandby ?: throw Util.missingProperty("isStandby", "isStandby",
                    reader),
            isCanceled = isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled",
                    reader),
            classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId",
                    reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                    reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted",
                    reader),
            accountRelationId = accountRelationId,
            standbyPosition = standbyPosition
            )
    }

    /**
     * The parameter is nullable only to match JsonAdapter; a null value must be handled by a
     * nullSafe wrapper, not here.
     */
    override fun toJson(writer: JsonWriter, `value_`: ClassBookingGoApiDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remoteAccountId")
        longAdapter.toJson(writer, `value_`.remoteAccountId)
        writer.name("isStandby")
        booleanAdapter.toJson(writer, `value_`.isStandby)
        writer.name("isCanceled")
        booleanAdapter.toJson(writer, `value_`.isCanceled)
        writer.name("classId")
        longAdapter.toJson(writer, `value_`.classId)
        writer.name("companyId")
        longAdapter.toJson(writer, `value_`.companyId)
        writer.name("id")
        longAdapter.toJson(writer, `value_`.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, `value_`.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, `value_`.isDeleted)
        writer.name("accountRelationId")
        // A null accountRelationId is handed to the nullable adapter, which writes it as a JSON
        // null.
        nullableLongAdapter.toJson(writer, `value_`.accountRelationId)
        writer.name("standbyPosition")
        nullableIntAdapter.toJson(writer, `value_`.standbyPosition)
        writer.endObject()
    }
}
