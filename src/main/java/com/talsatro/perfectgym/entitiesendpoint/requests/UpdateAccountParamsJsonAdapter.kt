/*
 * Converts UpdateAccountParams to and from a JSON object of seven string properties with Moshi.
 * toJson writes all seven names in a fixed order. fromJson accepts them in any order, matches them
 * through options and keeps each value in a local until the object closes. The first three
 * properties must be present and non-null; the last four may be null or absent. When any of those
 * four is absent, fromJson calls the Kotlin default-arguments constructor by reflection with a
 * bitmask and caches that constructor in constructorRef.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateAccountParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAccountParams>() {
    /**
     * Holds the synthetic constructor, which is looked up on the first fromJson call that needs
     * defaults. The field is volatile, so a reference stored by one thread is seen by other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateAccountParams>? = null

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson: indices 0 to 2 are required and 3 to 6 are optional.
     */
    private val options: Options = Options.of(
        "firstName", "lastName", "phoneNumber", "birthdate", "gender", "nickName",
            "instagramUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * Used for the four optional properties, which accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "birthdate")

    override fun toJson(writer: JsonWriter, value_: UpdateAccountParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, value_.birthdate)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.name("instagramUrl")
        nullableStringAdapter.toJson(writer, value_.instagramUrl)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("UpdateAccountParams").append(')') }

    override fun fromJson(reader: JsonReader): UpdateAccountParams {
        // A cleared bit marks an optional parameter that was read; set bits make the constructor use defaults.
        var mask0 = -1
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var birthdate: String? = null
        var gender: String? = null
        var nickName: String? = null
        var instagramUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value. An explicit null for a required
                // property fails at once through unexpectedNull.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                    "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                    "lastName", reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
                    "phoneNumber", reader)
                3 -> {
                    birthdate = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default instead of leaving it in place.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    instagramUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x78 combines the bits 0x8, 0x10, 0x20 and 0x40 of the four optional parameters. For
        // example, if only birthdate and gender are read, mask0 is the inverse of 0x18 and this
        // test fails. The constructor then receives mask0 with the nickName and instagramUrl bits
        // still set, so those two take their defaults.
        if (mask0 == 0x78.inv()) {
            // Every optional property was read, so no default values are needed.
            return UpdateAccountParams(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                birthdate = birthdate,
                gender = gender,
                nickName = nickName,
                instagramUrl = instagramUrl
            )
        } else {
            val localConstructor: Constructor<UpdateAccountParams> = this.constructorRef
                ?: UpdateAccountParams::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's order: the seven values, then the mask,
            // then null for the marker parameter. A missing required property still throws before
            // the call.
            return localConstructor.newInstance(
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                birthdate,
                gender,
                nickName,
                instagramUrl,
                mask0,
                null
            )
        }
    }
}
