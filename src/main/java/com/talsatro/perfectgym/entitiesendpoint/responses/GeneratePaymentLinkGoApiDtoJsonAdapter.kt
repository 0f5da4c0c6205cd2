/*
 * Converts GeneratePaymentLinkGoApiDto to and from a JSON object with two string properties, both
 * required. Reading matches each key against a prebuilt options table and skips unknown keys. The
 * object is built only after the whole JSON object has been consumed, so the keys may arrive in
 * any order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeneratePaymentLinkGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeneratePaymentLinkGoApiDto>() {

    /**
     * The index order here is what selectName returns, so 0 is paymentLink and 1 is paymentId in
     * the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentLink", "paymentId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentLink")

    override fun toJson(writer: JsonWriter, value: GeneratePaymentLinkGoApiDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("paymentLink")
        stringAdapter.toJson(writer, value.paymentLink)
        writer.name("paymentId")
        stringAdapter.toJson(writer, value.paymentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(GeneratePaymentLinkGoApiDto)") }

    override fun fromJson(reader: JsonReader): GeneratePaymentLinkGoApiDto {
        var paymentLink: String? = null
        var paymentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either field fails at once through unexpectedNull, while an absent
            // key fails after endObject through missingProperty; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> paymentLink = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentLink", "paymentLink", reader)
                1 -> paymentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentId", "paymentId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GeneratePaymentLinkGoApiDto(
            paymentLink = paymentLink ?: throw Util.missingProperty("paymentLink", "paymentLink", reader),
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "paymentId", reader)
        )
    }
}
