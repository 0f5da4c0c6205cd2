/*
 * Converts between JSON objects and GoalProgressGoApiDto through Moshi. fromJson collects the
 * seven properties into nullable locals in any order, ignoring unknown names, and then calls the
 * constructor once, throwing if any property was null or absent. toJson writes the same seven
 * names back in a fixed order. With no optional properties there is no default-tracking mask, so
 * only the direct constructor is used.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GoalProgressGoApiDtoJsonAdapter(moshi: Moshi): JsonAdapter<GoalProgressGoApiDto>() {
    /**
     * Indexes in this list are what selectName returns and must stay aligned with the when
     * branches: 0 is accountId and 6 is isDeleted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "goalId", "iteration",
            "activityValue", "id", "timestamp", "isDeleted")

    /**
     * One adapter reads and writes all five Long properties: accountId, goalId, iteration, id and
     * timestamp.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "accountId")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "activityValue")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isDeleted")

    /**
     * Each required value is checked twice. An explicit JSON null throws unexpectedNull inside the
     * loop, and a name never seen leaves its local null so missingProperty throws after endObject.
     * For example, {"accountId":1} fails on goalId, the first absent property in constructor
     * order.
     */
    override fun fromJson(reader: JsonReader): GoalProgressGoApiDto {
        reader.beginObject()
        var accountId: Long? = null
        var goalId: Long? = null
        var iteration: Long? = null
        var activityValue: Int? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = longAdapter.fromJson(reader) ?: throw unexpectedNull("accountId", "accountId", reader)
                1 -> goalId = longAdapter.fromJson(reader) ?: throw unexpectedNull("goalId", "goalId", reader)
                2 -> iteration = longAdapter.fromJson(reader) ?: throw unexpectedNull("iteration", "iteration", reader)
                3 -> activityValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("activityValue", "activityValue", reader)
                4 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                6 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted", "isDeleted", reader)
                -1 -> {
                    // An unknown name (index -1) needs both its name and its value skipped, which
                    // leaves the reader at the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoalProgressGoApiDto(
                accountId = accountId ?: throw missingProperty("accountId", "accountId", reader),
                goalId = goalId ?: throw missingProperty("goalId", "goalId", reader),
                iteration = iteration ?: throw missingProperty("iteration", "iteration", reader),
                activityValue = activityValue ?: throw missingProperty("activityValue", "activityValue", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                isDeleted = isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader)
        )
    }

    /**
     * Writes all seven properties in the order of options. A null object throws rather than
     * writing JSON null, which the nullSafe wrapper handles instead.
     */
    override fun toJson(writer: JsonWriter, value: GoalProgressGoApiDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value.accountId)
        writer.name("goalId")
        longAdapter.toJson(writer, value.goalId)
        writer.name("iteration")
        longAdapter.toJson(writer, value.iteration)
        writer.name("activityValue")
        intAdapter.toJson(writer, value.activityValue)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value.isDeleted)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GoalProgressGoApiDto)"
}
