/*
 * Converts GenerateContractPaymentLinkParams to and from a JSON object with a number, a string and
 * a number array. Three adapters are built once in the constructor, one for each field type. The
 * options table maps the three names, in the same order, to indexes 0, 1 and 2. toJson writes
 * clubId, callbackUrl and contractChargesIds in that order. fromJson accepts any order and skips
 * other names. After the object closes, it checks that every field was seen.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenerateContractPaymentLinkParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateContractPaymentLinkParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clubId", "callbackUrl",
            "contractChargesIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "clubId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "callbackUrl")

    /**
     * List elements must be the boxed Long, so javaObjectType is used here rather than the
     * primitive type the clubId adapter uses.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "contractChargesIds")

    override fun toJson(writer: JsonWriter, value_: GenerateContractPaymentLinkParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clubId")
        longAdapter.toJson(writer, value_.clubId)
        writer.name("callbackUrl")
        stringAdapter.toJson(writer, value_.callbackUrl)
        writer.name("contractChargesIds")
        listOfLongAdapter.toJson(writer, value_.contractChargesIds)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GenerateContractPaymentLinkParams {
        var clubId: Long? = null
        var callbackUrl: String? = null
        var contractChargesIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId", reader)
                1 -> callbackUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callbackUrl", "callbackUrl", reader)
                // An empty array is accepted and gives an empty list; only a JSON null for the
                // whole field throws.
                2 -> contractChargesIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractChargesIds", "contractChargesIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"clubId":3,"callbackUrl":"u","contractChargesIds":[10,11]} gives clubId 3,
        // callbackUrl u and ids [10, 11]; if callbackUrl were missing, clubId is checked first and
        // passes, then callbackUrl throws.
        return GenerateContractPaymentLinkParams(
                clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
                callbackUrl = callbackUrl ?: throw Util.missingProperty("callbackUrl", "callbackUrl", reader),
                contractChargesIds = contractChargesIds ?: throw Util.missingProperty("contractChargesIds", "contractChargesIds", reader)
        )
    }

    /**
     * Capacity 55 is 21 prefix characters, 33 for the name and 1 bracket.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("GenerateContractPaymentLinkParams").append(')')
    }
}
