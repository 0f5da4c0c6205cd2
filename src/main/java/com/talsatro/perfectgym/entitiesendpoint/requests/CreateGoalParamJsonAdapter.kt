/*
 * Converts CreateGoalParam to and from JSON with Moshi. fromJson walks the object once. It matches
 * each name against options by index, keeps values in nullable locals, and records in _mask0 which
 * optional fields appeared. After the object closes it checks the required fields. It then builds
 * the instance through the normal constructor, or through a defaults constructor found by
 * reflection and cached in constructorRef when an optional field was absent. toJson writes all
 * five names in declaration order through the same per-type adapters.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateGoalParamJsonAdapter(moshi: Moshi) : JsonAdapter<CreateGoalParam>() {

    /**
     * The indices of these names are the numbers matched in fromJson's when, so reordering them
     * means renumbering those branches and the mask bits.
     */
    private val options: Options = Options.of(
        "name",
        "targetActivityGoal",
        "targetActivityValue",
        "targetActivityType",
        "trackingServiceId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "targetActivityValue")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "targetActivityType")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "trackingServiceId")

    @Volatile
    private var constructorRef: Constructor<CreateGoalParam>? = null

    override fun fromJson(reader: JsonReader): CreateGoalParam {
        var name: String? = null
        var targetActivityGoal: String? = null
        var targetActivityValue: Int? = null
        var targetActivityType: String? = null
        var trackingServiceId: Long? = null
        // All bits start set, meaning every defaultable parameter uses its default; the bit at a
        // parameter's position is cleared when that field is read.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails here, while an absent one fails
                // later with missingProperty.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> targetActivityGoal = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "targetActivityGoal",
                        "targetActivityGoal",
                        reader
                    )

                2 -> targetActivityValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "targetActivityValue",
                        "targetActivityValue",
                        reader
                    )

                3 -> {
                    targetActivityType = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, matching constructor parameter index 3; an explicit JSON null
                    // still clears it, so null is passed rather than the default.
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    trackingServiceId = nullableLongAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is all bits set except 3 and 4, so both optional fields were present. Reading
        // only targetActivityType leaves 0xfffffff7, which takes the else branch, where the set
        // bit 4 makes the constructor default trackingServiceId.
        if (_mask0 == 0xffffffe7.toInt()) {
            return CreateGoalParam(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                targetActivityGoal = targetActivityGoal ?: throw Util.missingProperty("targetActivityGoal", "targetActivityGoal", reader),
                targetActivityValue = targetActivityValue ?: throw Util.missingProperty("targetActivityValue", "targetActivityValue", reader),
                targetActivityType = targetActivityType,
                trackingServiceId = trackingServiceId
            )
        } else {
            // Looks up the synthetic constructor that takes the five properties plus the Int mask
            // and a marker; null is passed for the marker argument.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateGoalParam> = constructorRef
                ?: CreateGoalParam::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                targetActivityGoal ?: throw Util.missingProperty("targetActivityGoal", "targetActivityGoal", reader),
                targetActivityValue ?: throw Util.missingProperty("targetActivityValue", "targetActivityValue", reader),
                targetActivityType,
                trackingServiceId,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateGoalParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("targetActivityGoal")
        stringAdapter.toJson(writer, value.targetActivityGoal)
        writer.name("targetActivityValue")
        intAdapter.toJson(writer, value.targetActivityValue)
        // The optional names are written even when their values are null; the writer's null
        // setting decides whether they appear.
        writer.name("targetActivityType")
        nullableStringAdapter.toJson(writer, value.targetActivityType)
        writer.name("trackingServiceId")
        nullableLongAdapter.toJson(writer, value.trackingServiceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateGoalParam)"
}
