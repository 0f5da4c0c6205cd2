/*
 * Converts GenerateProductsPaymentLinkParams to and from a JSON object with the keys clubId,
 * callbackUrl and products, using Moshi. The three delegate adapters are built once from the Moshi
 * instance given to the constructor, and every call reuses them. fromJson reads keys in any order
 * and rejects an explicit null for a field as soon as it reads it. It skips unknown keys, and only
 * after the whole object is consumed does it reject any of the three keys that never appeared.
 * toJson writes all three keys in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenerateProductsPaymentLinkParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenerateProductsPaymentLinkParams>() {
    /**
     * The key order here fixes the indexes selectName returns: 0 is clubId, 1 is callbackUrl and 2
     * is products, while any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clubId", "callbackUrl", "products",
    )

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "clubId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "callbackUrl")

    /**
     * Map values use the boxed Integer type, because a generic type argument cannot be a
     * primitive.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "products")

    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("GenerateProductsPaymentLinkParams").append(')')
        }

    override fun fromJson(reader: JsonReader): GenerateProductsPaymentLinkParams {
        var clubId: Long? = null
        var callbackUrl: String? = null
        var products: Map<String, Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    clubId = longAdapter.fromJson(reader)
                    if (clubId == null) {
                        throw Util.unexpectedNull("clubId", "clubId", reader)
                    }
                }
                1 -> {
                    callbackUrl = stringAdapter.fromJson(reader)
                    if (callbackUrl == null) {
                        throw Util.unexpectedNull("callbackUrl", "callbackUrl", reader)
                    }
                }
                2 -> {
                    products = mapOfStringIntAdapter.fromJson(reader)
                    if (products == null) {
                        throw Util.unexpectedNull("products", "products", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including any nested object or array, are
                    // consumed so the reader stays lined up on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only once the object has been closed, so it catches keys that never appeared,
        // as opposed to the explicit nulls rejected inside the loop.
        if (clubId == null) {
            throw Util.missingProperty("clubId", "clubId", reader)
        }
        if (callbackUrl == null) {
            throw Util.missingProperty("callbackUrl", "callbackUrl", reader)
        }
        if (products == null) {
            throw Util.missingProperty("products", "products", reader)
        }
        return GenerateProductsPaymentLinkParams(
            clubId = clubId,
            callbackUrl = callbackUrl,
            products = products,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateProductsPaymentLinkParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clubId")
        longAdapter.toJson(writer, value_.clubId)
        writer.name("callbackUrl")
        stringAdapter.toJson(writer, value_.callbackUrl)
        writer.name("products")
        mapOfStringIntAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
