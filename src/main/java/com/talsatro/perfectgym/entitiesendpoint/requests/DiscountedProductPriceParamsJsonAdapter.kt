/*
 * Serializes DiscountedProductPriceParams as an object with a productsIds array of longs and a
 * clubId number. fromJson collects both required fields into nullable locals and skips unknown
 * names. It passes them to the data class constructor once the object ends. toJson writes both
 * names in the same order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscountedProductPriceParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountedProductPriceParams>() {

    private val options: Options = Options.of("productsIds", "clubId")

    /**
     * Built from a parameterized List<Long> type, so Moshi composes a collection adapter around
     * the boxed Long adapter.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "productsIds"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "clubId")

    override fun fromJson(reader: JsonReader): DiscountedProductPriceParams {
        var productsIds: List<Long>? = null
        var clubId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productsIds = listOfLongAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productsIds", "productsIds", reader)

                1 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clubId", "clubId", reader
                )
            }
        }
        reader.endObject()
        // Constructing here runs the class's init check, so an array of more than 20 ids, for
        // example 21, throws IllegalArgumentException from fromJson after the whole object was
        // read.
        return DiscountedProductPriceParams(
            productsIds = productsIds
                ?: throw Util.missingProperty("productsIds", "productsIds", reader),
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountedProductPriceParams?) {
        // Same null guard as the other request adapters; wrap this adapter in nullSafe to allow
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productsIds")
        listOfLongAdapter.toJson(writer, value.productsIds)
        writer.name("clubId")
        longAdapter.toJson(writer, value.clubId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountedProductPriceParams)"
}
