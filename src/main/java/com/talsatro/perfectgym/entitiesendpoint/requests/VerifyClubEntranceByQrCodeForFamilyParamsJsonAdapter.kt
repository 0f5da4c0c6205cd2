/*
 * Converts VerifyClubEntranceByQrCodeForFamilyParams to and from a JSON object holding a string
 * and a number with Moshi. fromJson reads names in any order through options and holds each value
 * in a nullable local until the object closes. It throws missingProperty if either property never
 * appeared.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyClubEntranceByQrCodeForFamilyParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyClubEntranceByQrCodeForFamilyParams>() {
    private val options: Options = Options.of("qrCode", "familyMemberAccountRelationId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "qrCode")

    /**
     * Looked up with the primitive long type, matching the non-null Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "familyMemberAccountRelationId")

    override fun toJson(writer: JsonWriter, value_: VerifyClubEntranceByQrCodeForFamilyParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qrCode")
        stringAdapter.toJson(writer, value_.qrCode)
        writer.name("familyMemberAccountRelationId")
        longAdapter.toJson(writer, value_.familyMemberAccountRelationId)
        writer.endObject()
    }

    /**
     * 63 is the exact length: 21 prefix characters, the 41-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(63) { append("GeneratedJsonAdapter(").append("VerifyClubEntranceByQrCodeForFamilyParams").append(')') }

    override fun fromJson(reader: JsonReader): VerifyClubEntranceByQrCodeForFamilyParams {
        var qrCode: String? = null
        // Boxed and nullable so that null can mean the property has not been read yet.
        var familyMemberAccountRelationId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> qrCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCode", "qrCode", reader)
                // A repeated name overwrites the earlier value, and a null result is rejected
                // through unexpectedNull.
                1 -> familyMemberAccountRelationId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("familyMemberAccountRelationId", "familyMemberAccountRelationId",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required, so an object lacking either one fails here instead of
        // producing a default.
        return VerifyClubEntranceByQrCodeForFamilyParams(
            qrCode = qrCode ?: throw Util.missingProperty("qrCode", "qrCode", reader),
            familyMemberAccountRelationId = familyMemberAccountRelationId ?: throw
                    Util.missingProperty("familyMemberAccountRelationId", "familyMemberAccountRelationId",
                    reader)
        )
    }
}
