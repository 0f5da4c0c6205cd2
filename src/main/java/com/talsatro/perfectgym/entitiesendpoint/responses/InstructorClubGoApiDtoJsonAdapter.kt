/*
 * Converts between JSON objects and InstructorClubGoApiDto through Moshi, using two child
 * adapters: one for the five Long properties and one for isDeleted. fromJson fills six nullable
 * locals as names arrive and skips names it does not know. It then builds the object, failing if
 * any property was null or absent. toJson writes all six names back in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InstructorClubGoApiDtoJsonAdapter(moshi: Moshi): JsonAdapter<InstructorClubGoApiDto>() {
    /**
     * selectName returns the position in this list, which the when branches in fromJson use: 0 is
     * instructorId through 5 for isDeleted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instructorId", "clubId", "companyId", "id",
            "timestamp", "isDeleted")

    /**
     * Shared by instructorId, clubId, companyId, id and timestamp.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "instructorId")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isDeleted")

    /**
     * A repeated name keeps the last value read. All six properties are required and none has a
     * default, so a single direct constructor call is enough. A property absent from the JSON
     * throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): InstructorClubGoApiDto {
        reader.beginObject()
        var instructorId: Long? = null
        var clubId: Long? = null
        var companyId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> instructorId = longAdapter.fromJson(reader) ?: throw unexpectedNull("instructorId", "instructorId", reader)
                1 -> clubId = longAdapter.fromJson(reader) ?: throw unexpectedNull("clubId", "clubId", reader)
                2 -> companyId = longAdapter.fromJson(reader) ?: throw unexpectedNull("companyId", "companyId", reader)
                3 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                4 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted", "isDeleted", reader)
                -1 -> {
                    // Consumes the name and value of a property outside options, so extra fields
                    // in the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstructorClubGoApiDto(
                instructorId = instructorId ?: throw missingProperty("instructorId", "instructorId", reader),
                clubId = clubId ?: throw missingProperty("clubId", "clubId", reader),
                companyId = companyId ?: throw missingProperty("companyId", "companyId", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                isDeleted = isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader)
        )
    }

    /**
     * A null object throws instead of writing JSON null; wrapping with nullSafe allows it.
     * Property order matches options.
     */
    override fun toJson(writer: JsonWriter, value: InstructorClubGoApiDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instructorId")
        longAdapter.toJson(writer, value.instructorId)
        writer.name("clubId")
        longAdapter.toJson(writer, value.clubId)
        writer.name("companyId")
        longAdapter.toJson(writer, value.companyId)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value.isDeleted)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(InstructorClubGoApiDto)"
}
