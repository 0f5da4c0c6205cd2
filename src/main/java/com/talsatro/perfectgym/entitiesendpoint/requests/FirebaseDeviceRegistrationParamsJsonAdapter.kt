/*
 * Converts FirebaseDeviceRegistrationParams to and from a JSON object with two string fields. The
 * options table and the string adapter are created once and used by both directions. toJson always
 * writes deviceToken before registrationId. fromJson accepts the fields in any order and skips
 * unknown names. It throws if either field is null or absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirebaseDeviceRegistrationParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirebaseDeviceRegistrationParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "registrationId")

    /**
     * A single String adapter serves both fields, since they share the same type and carry no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceToken")

    override fun toJson(writer: JsonWriter, value_: FirebaseDeviceRegistrationParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("registrationId")
        stringAdapter.toJson(writer, value_.registrationId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FirebaseDeviceRegistrationParams {
        var deviceToken: String? = null
        var registrationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of names in options, so adding a field means appending its
            // name there and adding a matching branch.
            when (reader.selectName(options)) {
                0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                1 -> registrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registrationId", "registrationId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"registrationId":"r","deviceToken":"t"} yields deviceToken t and
        // registrationId r; dropping registrationId makes missingProperty throw here, after the
        // whole object has been read.
        return FirebaseDeviceRegistrationParams(
                deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
                registrationId = registrationId ?: throw Util.missingProperty("registrationId", "registrationId", reader)
        )
    }

    /**
     * 54 is 21 prefix characters, 32 for the name and 1 bracket.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("FirebaseDeviceRegistrationParams").append(')')
    }
}
