/*
 * Converts PaymentStatusGoApiDto to and from a JSON object with one required string key,
 * paymentStatus. Unknown keys are skipped on read, a null value or a missing key throws, and
 * writing always emits that single key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PaymentStatusGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentStatusGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "paymentStatus")

    override fun toJson(writer: JsonWriter, value_: PaymentStatusGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentStatus")
        stringAdapter.toJson(writer, value_.paymentStatus)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 characters of prefix, 21 of the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PaymentStatusGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentStatusGoApiDto {
        var paymentStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than paymentStatus are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    paymentStatus = stringAdapter.fromJson(reader)
                    // An explicit JSON null for paymentStatus fails here rather than producing a
                    // DTO with no status.
                    if (paymentStatus == null) {
                        throw Util.unexpectedNull("paymentStatus",
                            "paymentStatus", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached after the object is closed; an absent key throws a missing-property error, which
        // is distinct from the explicit-null error above.
        if (paymentStatus == null) {
            throw Util.missingProperty("paymentStatus", "paymentStatus",
                reader)
        } else {
            val unboxedpaymentStatus = paymentStatus

            return PaymentStatusGoApiDto(unboxedpaymentStatus)
        }
    }
}
