/*
 * Converts GenerateContractFreezeLinkParams to and from a JSON object with the keys contractId and
 * callbackUrl, using Moshi's Long and String adapters for the values. Reading matches each name
 * against the prebuilt options and keeps the last value seen for each key. It builds the object
 * only after endObject, and throws if either key was absent. Writing emits both keys, always in
 * the same order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


class GenerateContractFreezeLinkParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateContractFreezeLinkParams>() {
    /**
     * The index order here drives the when branches below: 0 is contractId and 1 is callbackUrl.
     */
    private val options: Options = Options.of("contractId", "callbackUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "contractId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "callbackUrl")

    override fun fromJson(reader: JsonReader): GenerateContractFreezeLinkParams {
        var contractId: Long? = null
        var callbackUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so extra JSON fields are skipped
            // rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while a missing key fails only
                    // after the loop; a repeated key simply overwrites the earlier value.
                    contractId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contractId", "contractId", reader)
                }
                1 -> {
                    callbackUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "callbackUrl", "callbackUrl", reader)
                }
            }
        }
        reader.endObject()
        // Example: for {"contractId":5} the loop ends with callbackUrl still null, so
        // missingProperty is thrown for callbackUrl.
        return GenerateContractFreezeLinkParams(
            contractId = contractId ?: throw Util.missingProperty("contractId", "contractId",
                    reader),
            callbackUrl = callbackUrl ?: throw Util.missingProperty("callbackUrl", "callbackUrl",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateContractFreezeLinkParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contractId")
        longAdapter.toJson(writer, value_.contractId)
        writer.name("callbackUrl")
        stringAdapter.toJson(writer, value_.callbackUrl)
        writer.endObject()
    }

    /**
     * The capacity 54 is only a buffer hint; the result is
     * GeneratedJsonAdapter(GenerateContractFreezeLinkParams).
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("GenerateContractFreezeLinkParams").append(')')
    }
}
