/*
 * Reads and writes Units as a JSON object with "length" and "mass" keys, using one UnitSystem
 * adapter from Moshi for both. fromJson records which keys it saw in a bit mask. If both keys were
 * present, it calls the plain constructor. Otherwise it calls Kotlin's defaults constructor,
 * looked up once by reflection and cached, so a missing key falls back to METRIC. toJson always
 * writes both keys.
 */
package com.talsatro.perfectgym.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UnitsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Units>() {
    private val options: JsonReader.Options = JsonReader.Options.of("length", "mass")

    private val unitSystemAdapter: JsonAdapter<UnitSystem> =
        moshi.adapter(UnitSystem::class.java, emptySet(), "length")

    @Volatile
    private var constructorRef: Constructor<Units>? = null

    override fun fromJson(reader: JsonReader): Units {
        var length: UnitSystem? = null
        var mass: UnitSystem? = null
        // A set bit means "use the default": bit 0 is length and bit 1 is mass, and reading a key
        // clears its bit.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name, skip
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields do not fail parsing.
                    reader.skipValue()
                }

                0 -> {
                    length = unitSystemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("length", "length", reader)

                    mask = mask and 1.inv()
                }

                1 -> {
                    mass = unitSystemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mass", "mass", reader)

                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. For example, {"mass":"IMPERIAL"} leaves mask at -3 with
        // bit 0 still set, so length becomes METRIC.
        if (mask == -4) {
            return Units(
                length = length as UnitSystem,
                mass = mass as UnitSystem,
            )
        } else {
            // The lookup result is cached in the volatile field, so a race between threads only
            // repeats the lookup.
            val localConstructor: Constructor<Units> =
                this.constructorRef
                    ?: Units::class.java.getDeclaredConstructor(
                        UnitSystem::class.java,
                        UnitSystem::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                length,
                mass,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Units?) {
        // A null Units is rejected; callers that need nulls wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("length")
        unitSystemAdapter.toJson(writer, value_.length)
        writer.name("mass")
        unitSystemAdapter.toJson(writer, value_.mass)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Units)") }
    }
}
