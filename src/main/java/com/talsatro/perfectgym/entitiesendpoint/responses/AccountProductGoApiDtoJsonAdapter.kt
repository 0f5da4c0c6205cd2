/*
 * Serialises AccountProductGoApiDto to and from a JSON object with eight keys. toJson writes the
 * keys in a fixed order. fromJson reads them in any order through the options table, collects the
 * values in local variables, and constructs the DTO only at the end. Five Moshi adapters are
 * fetched once, at construction, and reused: long, boolean and string adapters, plus nullable ones
 * for quantity and expireDateUtc. Those two keys may be null or absent, while every other key must
 * be present with a non-null value or parsing throws.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.talsatro.perfectgym.data.ProductQuantity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountProductGoApiDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountProductGoApiDto>() {
    /**
     * The positions here are the indices returned by selectName and must stay aligned with
     * branches 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "timestamp", "isDeleted", "quantity",
        "purchaseDateUtc", "expireDateUtc", "productId", "clubId"
    )

    /**
     * Reused for id, timestamp, productId and clubId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(), "id"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(), "isDeleted"
        )

    /**
     * Nested quantity objects are delegated to whatever adapter Moshi resolves for
     * ProductQuantity.
     */
    private val nullableProductQuantityAdapter: JsonAdapter<ProductQuantity?> =
        moshi.adapter(
            ProductQuantity::class.java,
            emptySet(), "quantity"
        )

    /**
     * stringAdapter and nullableStringAdapter are built from the same String type and differ only
     * in how fromJson treats their results: a null from this one is rejected, while a null from
     * the other is kept.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "purchaseDateUtc"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "expireDateUtc"
        )

    override fun toJson(writer: JsonWriter, value_: AccountProductGoApiDto?) {
        // As in the other adapters, a null DTO is refused here; use nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter
            .toJson(writer, value_.isDeleted)
        writer.name("quantity")
        // The key is always named here, but whether a null quantity is actually emitted depends on
        // the writer's serializeNulls setting.
        nullableProductQuantityAdapter
            .toJson(writer, value_.quantity)
        writer.name("purchaseDateUtc")
        stringAdapter
            .toJson(writer, value_.purchaseDateUtc)
        writer.name("expireDateUtc")
        nullableStringAdapter
            .toJson(writer, value_.expireDateUtc)
        writer.name("productId")
        longAdapter
            .toJson(writer, value_.productId)
        writer.name("clubId")
        longAdapter
            .toJson(writer, value_.clubId)
        writer.endObject()
    }

    /**
     * The 44 is only an initial buffer capacity.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AccountProductGoApiDto")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): AccountProductGoApiDto {
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        // For quantity and expireDateUtc, null is also a valid final value, so an absent key
        // cannot be told apart from an explicit null.
        var quantity: ProductQuantity? = null
        var purchaseDateUtc: String? = null
        var expireDateUtc: String? = null
        var productId: Long? = null
        var clubId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )

                1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp",
                    "timestamp", reader
                )

                2 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isDeleted",
                    "isDeleted", reader
                )

                // There is no null check here, so a missing quantity and a null quantity both end
                // up as null in the DTO.
                3 -> quantity = nullableProductQuantityAdapter.fromJson(reader)
                // Unlike expireDateUtc, a null purchase date is rejected.
                4 -> purchaseDateUtc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purchaseDateUtc", "purchaseDateUtc", reader
                )

                // For example, "expireDateUtc":null and a missing expireDateUtc key give the same
                // result.
                5 -> expireDateUtc = nullableStringAdapter.fromJson(reader)
                6 -> productId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId",
                    "productId", reader
                )

                7 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clubId", "clubId",
                    reader
                )
            }
        }
        // After the object is closed, required fields are checked in argument order, so if both id
        // and clubId are missing the error names id.
        reader.endObject()
        return AccountProductGoApiDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            quantity = quantity,
            purchaseDateUtc = purchaseDateUtc ?: throw Util.missingProperty("purchaseDateUtc", "purchaseDateUtc", reader),
            expireDateUtc = expireDateUtc,
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader)
        )
    }
}
