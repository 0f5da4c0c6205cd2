/*
 * Converts SignUpWithEmailParams to and from a JSON object with five required keys using Moshi.
 * fromJson matches each key by its position in options, hands the value to either the shared
 * String adapter or the ClientApplicationInfo adapter, and keeps results in local nullables until
 * the object closes. toJson writes the same five keys back in a fixed order. Because the when
 * branches are tied to the positions in options, the list and the branches must change together.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class SignUpWithEmailParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpWithEmailParams>() {

    /**
     * Each name's position here is the number of its branch in fromJson's when, so reordering or
     * inserting a name changes which local variable a value is stored in.
     */
    private val options: Options = Options.of(
        "email", "password", "clientApplicationInfo", "firstName", "lastName"
    )

    /**
     * One adapter serves email, password, firstName and lastName; "email" is only the field name
     * passed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val clientApplicationInfoAdapter: JsonAdapter<ClientApplicationInfo> =
        moshi.adapter(ClientApplicationInfo::class.java, emptySet(), "clientApplicationInfo")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. An explicit
     * JSON null throws at once through unexpectedNull, while an absent key throws missingProperty
     * only after the whole object has been read; for example, {"email":"a","password":"b"} reads
     * both values and then fails on clientApplicationInfo.
     */
    override fun fromJson(reader: JsonReader): SignUpWithEmailParams {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        var clientApplicationInfo: ClientApplicationInfo? = null
        var firstName: String? = null
        var lastName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password", "password", reader)
                }
                2 -> {
                    clientApplicationInfo = clientApplicationInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientApplicationInfo",
                            "clientApplicationInfo", reader)
                }
                3 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "firstName", reader)
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName", "lastName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread; skipValue consumes it,
                    // including a nested object or array, so that the next hasNext sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks below run in constructor argument order, so the first absent
        // key in that order is the one reported.
        reader.endObject()
        return SignUpWithEmailParams(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            clientApplicationInfo = clientApplicationInfo
                ?: throw Util.missingProperty("clientApplicationInfo", "clientApplicationInfo", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
        )
    }

    /**
     * A non-null value is written as five name/value pairs in the order shown, whatever order they
     * were read in.
     */
    override fun toJson(writer: JsonWriter, value_: SignUpWithEmailParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("clientApplicationInfo")
        // The nested object is written inline under its key by the ClientApplicationInfo adapter.
        clientApplicationInfoAdapter.toJson(writer, value_.clientApplicationInfo)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SignUpWithEmailParams)"
    }
}
