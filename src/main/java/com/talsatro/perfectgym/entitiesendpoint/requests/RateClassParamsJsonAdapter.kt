/*
 * Converts RateClassParams to and from JSON, where classVisitId and rating are both optional and
 * nullable. fromJson records in a bit mask which keys appeared. When both appeared it calls the
 * normal constructor; otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection so that absent fields take their declared defaults. That reflective constructor is
 * looked up once and cached in constructorRef.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RateClassParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RateClassParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "classVisitId", "rating",
    )

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "classVisitId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("RateClassParams").append(')')
        }

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RateClassParams>? = null

    override fun fromJson(reader: JsonReader): RateClassParams {
        var classVisitId: Long? = null
        var rating: Int? = null
        // Starts with every bit set. Bit 0 stands for classVisitId and bit 1 for rating, and a set
        // bit means the parameter was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    classVisitId = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the value is an explicit JSON null, so a key
                    // that is present but null is passed as null rather than defaulted.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared. For example, input {"rating": 4} leaves
        // mask0 at 0xfffffffd with bit 0 still set, so the else branch runs and classVisitId takes
        // its default.
        return if (mask0 == 0xfffffffcL.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RateClassParams(
                classVisitId = classVisitId,
                rating = rating,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RateClassParams> =
                this.constructorRef ?:
                    RateClassParams::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
		        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
		        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the parameter types looked up above: the two values, then the
            // mask, then null for the marker parameter.
            localConstructor.newInstance(
                classVisitId,
	        rating,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RateClassParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classVisitId")
        nullableLongAdapter.toJson(writer, value_.classVisitId)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }
}
