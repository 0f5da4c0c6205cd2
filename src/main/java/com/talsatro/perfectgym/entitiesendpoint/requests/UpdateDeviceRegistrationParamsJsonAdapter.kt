/*
 * Converts UpdateDeviceRegistrationParams to and from a JSON object of three required strings with
 * Moshi. fromJson collects values by the index that selectName returns from options and skips
 * unknown names. It builds the object only after the closing brace, so a property missing anywhere
 * in the object raises missingProperty.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateDeviceRegistrationParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateDeviceRegistrationParams>() {
    /**
     * This order fixes the indices 0, 1 and 2 that the branches in fromJson use.
     */
    private val options: Options = Options.of("deviceToken", "platform", "registrationId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceToken")

    /**
     * Writes all three names in a fixed order, whatever input order fromJson accepted.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateDeviceRegistrationParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("registrationId")
        stringAdapter.toJson(writer, value_.registrationId)
        writer.endObject()
    }

    /**
     * 52 is the exact length: 21 prefix characters, the 30-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("UpdateDeviceRegistrationParams").append(')') }

    override fun fromJson(reader: JsonReader): UpdateDeviceRegistrationParams {
        var deviceToken: String? = null
        var platform: String? = null
        var registrationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull, while a later duplicate
                // name simply overwrites the earlier value.
                0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceToken", "deviceToken", reader)
                1 -> platform = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("platform", "platform", reader)
                2 -> registrationId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("registrationId", "registrationId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is needed after skipName so that the reader also moves past the
                    // value and stays positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateDeviceRegistrationParams(
            deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            registrationId = registrationId ?: throw Util.missingProperty("registrationId", "registrationId", reader)
        )
    }
}
