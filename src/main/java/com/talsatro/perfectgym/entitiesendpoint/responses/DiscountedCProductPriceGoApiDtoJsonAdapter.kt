/*
 * Converts DiscountedCProductPriceGoApiDto to and from a JSON object with five required keys:
 * clubId, gross, net, productId and vat. Two delegate adapters, one for Long and one for Double,
 * are each shared by several fields. fromJson gathers the values in nullable locals in any key
 * order. It then builds the object, failing on the first field still unset, and toJson writes all
 * five keys in declaration order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DiscountedCProductPriceGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountedCProductPriceGoApiDto>() {
    /**
     * Index order must match the branch numbers in fromJson: 0 clubId, 1 gross, 2 net, 3
     * productId, 4 vat.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clubId", "gross", "net",
            "productId", "vat")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "clubId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "gross")

    override fun toString(): String = "GeneratedJsonAdapter(DiscountedCProductPriceGoApiDto)"

    override fun fromJson(reader: JsonReader): DiscountedCProductPriceGoApiDto {
        reader.beginObject()
        var clubId: Long? = null
        var gross: Double? = null
        var net: Double? = null
        var productId: Long? = null
        var vat: Double? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped. A repeated known key overwrites its earlier
            // value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clubId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId", reader)
                }
                1 -> {
                    // An explicit JSON null for gross, net or vat throws at once, since all three
                    // are non-null Doubles.
                    gross = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gross", "gross", reader)
                }
                2 -> {
                    net = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("net", "net", reader)
                }
                3 -> {
                    productId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                }
                4 -> {
                    vat = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vat", "vat", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in argument order, so {"gross":1.0} reports clubId first, even
        // though other keys are also missing.
        return DiscountedCProductPriceGoApiDto(
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
            gross = gross ?: throw Util.missingProperty("gross", "gross", reader),
            net = net ?: throw Util.missingProperty("net", "net", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            vat = vat ?: throw Util.missingProperty("vat", "vat", reader)
        )
    }

    /**
     * A null value is rejected; callers must wrap this adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountedCProductPriceGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clubId")
        this.longAdapter.toJson(writer, value_.clubId)
        writer.name("gross")
        this.doubleAdapter.toJson(writer, value_.gross)
        writer.name("net")
        this.doubleAdapter.toJson(writer, value_.net)
        writer.name("productId")
        this.longAdapter.toJson(writer, value_.productId)
        writer.name("vat")
        this.doubleAdapter.toJson(writer, value_.vat)
        writer.endObject()
    }
}
