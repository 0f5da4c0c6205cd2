/*
 * Converts GenerateContractManagementLinkParams to and from a JSON object with one contractId
 * number. The options table and longAdapter are made once in the constructor and shared by both
 * directions. toJson writes only contractId, and fromJson reads until the object ends, skipping
 * unknown names.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateContractManagementLinkParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateContractManagementLinkParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contractId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "contractId")

    override fun toJson(writer: JsonWriter, value_: GenerateContractManagementLinkParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contractId")
        longAdapter.toJson(writer, value_.contractId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GenerateContractManagementLinkParams {
        var contractId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With {"contractId":7,"x":1}, contractId becomes 7 and the x pair is dropped by
                // the -1 branch; {"contractId":null} throws here.
                0 -> contractId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId", "contractId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name, whatever shape the unknown value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateContractManagementLinkParams(
                contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader)
        )
    }

    /**
     * 58 is the exact length: 21 for the prefix, 36 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("GenerateContractManagementLinkParams").append(')')
    }
}
