/*
 * Converts VerifyClubEntranceByQrCodeForUserParams to and from a JSON object of two required
 * strings with Moshi. toJson writes qrCode and then appId. fromJson reads them in any order
 * through options, skips unknown names, and builds the object only when both were given as
 * non-null values.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyClubEntranceByQrCodeForUserParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyClubEntranceByQrCodeForUserParams>() {
    private val options: Options = Options.of("qrCode", "appId")

    /**
     * One adapter serves both properties, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "qrCode")

    override fun toJson(writer: JsonWriter, value_: VerifyClubEntranceByQrCodeForUserParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qrCode")
        stringAdapter.toJson(writer, value_.qrCode)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }

    /**
     * 61 is the exact length: 21 prefix characters, the 39-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(61) { append("GeneratedJsonAdapter(").append("VerifyClubEntranceByQrCodeForUserParams").append(')') }

    override fun fromJson(reader: JsonReader): VerifyClubEntranceByQrCodeForUserParams {
        var qrCode: String? = null
        var appId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices 0 and 1 follow the order in options. A JSON null for either name fails
                // at once through unexpectedNull.
                0 -> qrCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCode", "qrCode", reader)
                1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property absent from the object throws missingProperty here, after the whole object
        // has been consumed.
        return VerifyClubEntranceByQrCodeForUserParams(
            qrCode = qrCode ?: throw Util.missingProperty("qrCode", "qrCode", reader),
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader)
        )
    }
}
