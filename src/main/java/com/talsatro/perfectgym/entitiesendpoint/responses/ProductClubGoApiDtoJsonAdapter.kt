/*
 * Converts between a JSON object and ProductClubGoApiDto using Moshi's streaming reader and
 * writer. The constructor looks up one adapter per field type from the given Moshi instance, and
 * both fromJson and toJson pass each value to those adapters. fromJson matches keys against a
 * fixed name table and collects values in local nullables, so keys may come in any order. It
 * builds the DTO only after the object closes, which is when every required field is checked.
 * toJson writes all seven keys in a fixed order, including priceGross when it is null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.talsatro.perfectgym.data.ProductPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductClubGoApiDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductClubGoApiDto>() {
    /**
     * selectName returns the position of the matched name in this list, and the branch numbers in
     * fromJson depend on it. If you reorder or insert a name here, renumber the matching branches
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "timestamp", "isDeleted", "priceGross",
        "productId", "clubId", "companyId",
    )
    /**
     * This single Long adapter is reused for id, timestamp, productId, clubId and companyId, not
     * only for id.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isDeleted",
        )
    /**
     * priceGross is the only nullable field. A missing or null priceGross stays null and the DTO
     * is still built.
     */
    private val nullableProductPriceAdapter: JsonAdapter<ProductPrice?> =
        moshi.adapter(
            ProductPrice::class.java,
            emptySet(),
            "priceGross",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ProductClubGoApiDto)"

    override fun fromJson(reader: JsonReader): ProductClubGoApiDto {
        reader.beginObject()
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var priceGross: ProductPrice? = null
        var productId: Long? = null
        var clubId: Long? = null
        var companyId: Long? = null
        // When a key appears twice, the later value overwrites the earlier one. A JSON null for a
        // required field throws at once, but an absent required key is only caught after
        // endObject.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> isDeleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                3 -> priceGross = nullableProductPriceAdapter.fromJson(reader)
                4 -> productId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                5 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId", reader)
                6 -> companyId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared, so
        // missingProperty reports that field by name. priceGross passes through without a check.
        return ProductClubGoApiDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            priceGross = priceGross,
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        )
    }

    /**
     * The keys are written in the same order as the options table, and nullable fields are not
     * skipped.
     */
    override fun toJson(writer: JsonWriter, value_: ProductClubGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("priceGross")
        nullableProductPriceAdapter.toJson(writer, value_.priceGross)
        writer.name("productId")
        longAdapter.toJson(writer, value_.productId)
        writer.name("clubId")
        longAdapter.toJson(writer, value_.clubId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.endObject()
    }
}
