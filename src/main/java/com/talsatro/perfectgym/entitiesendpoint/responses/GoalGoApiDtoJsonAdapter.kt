/*
 * Converts between JSON objects and GoalGoApiDto through Moshi by reading thirteen named
 * properties into local variables, building the object, and writing all thirteen back in a fixed
 * order. Ten properties are required and non-null, while endDate, activityType and
 * trackingServiceId may be null. For those three, fromJson records in an integer mask which ones
 * appeared. When all three appeared the primary constructor is called directly; otherwise a
 * reflective constructor takes the mask and uses the constructor defaults for the absent ones, and
 * that constructor is looked up once and cached.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GoalGoApiDtoJsonAdapter(moshi: Moshi): JsonAdapter<GoalGoApiDto>() {
    @Volatile
    private var constructorRef: Constructor<GoalGoApiDto>? = null

    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * must keep the same order: 0 is accountId and 12 is trackingServiceId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "name", "status", "targetActivityGoal",
            "goalTimePeriod", "targetValue", "startDate", "endDate", "id", "timestamp", "isDeleted", "activityType",
            "trackingServiceId")

    /**
     * One adapter reads and writes accountId, id and timestamp alike.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "accountId")
    /**
     * Shared by name, status, targetActivityGoal, goalTimePeriod and startDate.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "targetValue")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "endDate")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isDeleted")
    /**
     * The boxed Long class lets trackingServiceId be read and written as null, unlike the
     * primitive type behind longAdapter.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "trackingServiceId")

    /**
     * Properties are accepted in any order and unknown names are skipped, and a repeated name
     * overwrites the earlier value. An explicit null for a required property throws at once
     * through unexpectedNull. A required property that never appears throws missingProperty only
     * after the object is closed.
     */
    override fun fromJson(reader: JsonReader): GoalGoApiDto {
        reader.beginObject()
        var accountId: Long? = null
        var name: String? = null
        var status: String? = null
        var targetActivityGoal: String? = null
        var goalTimePeriod: String? = null
        var targetValue: Int? = null
        var startDate: String? = null
        var endDate: String? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var activityType: String? = null
        var trackingServiceId: Long? = null
        // A cleared bit marks a defaulted constructor parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = longAdapter.fromJson(reader) ?: throw unexpectedNull("accountId", "accountId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                3 -> targetActivityGoal = stringAdapter.fromJson(reader) ?: throw unexpectedNull("targetActivityGoal", "targetActivityGoal", reader)
                4 -> goalTimePeriod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("goalTimePeriod", "goalTimePeriod", reader)
                5 -> targetValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("targetValue", "targetValue", reader)
                6 -> startDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startDate", "startDate", reader)
                7 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    // Bit 7 matches endDate's place as the eighth constructor parameter. The bit
                    // is cleared even when the value is an explicit null, so that null is kept
                    // instead of the default.
                    mask = mask and 0x80.inv()
                }
                8 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                9 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                10 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted", "isDeleted", reader)
                11 -> {
                    activityType = nullableStringAdapter.fromJson(reader)
                    // Bit 11 matches activityType, the twelfth constructor parameter.
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    trackingServiceId = nullableLongAdapter.fromJson(reader)
                    // Bit 12 matches trackingServiceId, the thirteenth and last parameter.
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // selectName gave -1 for a name outside options, so both the name and its
                    // whole value, including any nested object or array, are consumed before the
                    // next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor is called directly
        if (mask == -6273) {
            return GoalGoApiDto(
                    accountId = accountId ?: throw missingProperty("accountId", "accountId", reader),
                    name = name ?: throw missingProperty("name", "name", reader),
                    status = status ?: throw missingProperty("status", "status", reader),
                    targetActivityGoal = targetActivityGoal ?: throw missingProperty("targetActivityGoal", "targetActivityGoal", reader),
                    goalTimePeriod = goalTimePeriod ?: throw missingProperty("goalTimePeriod", "goalTimePeriod", reader),
                    targetValue = targetValue ?: throw missingProperty("targetValue", "targetValue", reader),
                    startDate = startDate ?: throw missingProperty("startDate", "startDate", reader),
                    endDate = endDate,
                    id = id ?: throw missingProperty("id", "id", reader),
                    timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                    isDeleted = isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader),
                    activityType = activityType,
                    trackingServiceId = trackingServiceId
            )
        }
        // Otherwise the synthetic defaults constructor fills in the absent properties
        val localConstructor = constructorRef ?: GoalGoApiDto::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The arguments follow the primary constructor's order, then the mask and a null marker,
        // matching the parameter types looked up above: thirteen properties, an int and the marker
        // class. Required properties are still checked here, so a missing one throws before
        // reflection runs.
        return localConstructor.newInstance(
                accountId ?: throw missingProperty("accountId", "accountId", reader),
                name ?: throw missingProperty("name", "name", reader),
                status ?: throw missingProperty("status", "status", reader),
                targetActivityGoal ?: throw missingProperty("targetActivityGoal", "targetActivityGoal", reader),
                goalTimePeriod ?: throw missingProperty("goalTimePeriod", "goalTimePeriod", reader),
                targetValue ?: throw missingProperty("targetValue", "targetValue", reader),
                startDate ?: throw missingProperty("startDate", "startDate", reader),
                endDate,
                id ?: throw missingProperty("id", "id", reader),
                timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader),
                activityType,
                trackingServiceId,
                mask,
                null
        )
    }

    /**
     * A null object throws rather than writing JSON null. Null endDate, activityType or
     * trackingServiceId values go to the nullable adapters, and whether they appear in the output
     * depends on the writer's serializeNulls setting. Output read back takes the direct
     * constructor path only if those nulls were written.
     */
    override fun toJson(writer: JsonWriter, value: GoalGoApiDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value.accountId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("targetActivityGoal")
        stringAdapter.toJson(writer, value.targetActivityGoal)
        writer.name("goalTimePeriod")
        stringAdapter.toJson(writer, value.goalTimePeriod)
        writer.name("targetValue")
        intAdapter.toJson(writer, value.targetValue)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value.isDeleted)
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, value.activityType)
        writer.name("trackingServiceId")
        nullableLongAdapter.toJson(writer, value.trackingServiceId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GoalGoApiDto)"
}
