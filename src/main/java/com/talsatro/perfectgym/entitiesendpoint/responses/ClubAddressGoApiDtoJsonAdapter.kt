/*
 * Converts ClubAddressGoApiDto to and from JSON with Moshi, using a single String? delegate for
 * all five properties. Because every property is optional and nullable, fromJson never throws for
 * null or absent keys. It records which keys appeared in mask0 and picks the plain constructor
 * when all five did, or the cached reflective default-argument constructor otherwise. toJson
 * writes the five properties in table order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ClubAddressGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClubAddressGoApiDto>() {

    /**
     * Position in this table is both the when branch index and the mask bit cleared, so bit n
     * belongs to the nth name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "city", "postalCode",
        "line1", "line2")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "country")

    @Volatile
    private var constructorRef: Constructor<ClubAddressGoApiDto>? = null

    /**
     * Capacity 41: 21 for the prefix, 19 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ClubAddressGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ClubAddressGoApiDto {
        var country: String? = null
        var city: String? = null
        var postalCode: String? = null
        var line1: String? = null
        var line2: String? = null
        // Reading all five keys clears bits 0 to 4, turning -1 into 0xffffffe0, the value tested
        // after the object ends; reading only city gives 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    line1 = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    line2 = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were read, so the primary constructor can be used.
        if (mask0 == 0xffffffe0.toInt()) {
            return ClubAddressGoApiDto(
                country = country,
                city = city,
                postalCode = postalCode,
                line1 = line1,
                line2 = line2
            )
        }
        // Cached across calls in the volatile constructorRef, so the reflective lookup runs once
        // per adapter in the usual case.
        var localConstructor: Constructor<ClubAddressGoApiDto>? = constructorRef
        if (localConstructor == null) {
            localConstructor =
                ClubAddressGoApiDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Absent keys keep their bits set, so the constructor applies the class defaults, which
        // are null for every field; the result matches passing null directly, and the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(country, city, postalCode, line1, line2, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ClubAddressGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        // Null fields are written as JSON null or dropped with their names, depending on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("line1")
        nullableStringAdapter.toJson(writer, value_.line1)
        writer.name("line2")
        nullableStringAdapter.toJson(writer, value_.line2)
        writer.endObject()
    }
}
