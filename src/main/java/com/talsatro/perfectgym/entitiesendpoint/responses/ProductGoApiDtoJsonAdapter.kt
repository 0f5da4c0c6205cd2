/*
 * Reads and writes ProductGoApiDto as a JSON object using Moshi's streaming API. The constructor
 * gets six field adapters from the supplied Moshi instance, one for each distinct field type and
 * nullability, and both directions send every value through them. fromJson accepts keys in any
 * order and skips unknown ones. It keeps the latest value for each field in a local nullable and
 * builds the DTO only after the closing brace, when each required field is checked for absence.
 * toJson writes all twelve keys in declaration order, including the nullable ones.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.talsatro.perfectgym.data.ProductPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductGoApiDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductGoApiDto>() {
    /**
     * selectName returns the index of the matched name in this list, and the branch numbers 0 to
     * 11 in fromJson rely on it. Keep the list and the branches in step when you add or reorder
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "timestamp", "isDeleted", "name",
        "description", "type", "validityPeriodInSeconds",
        "validityTrigger", "availableFor", "defaultPriceGross",
        "companyId", "isAvailable",
    )
    /**
     * Shared by id, timestamp and companyId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )
    /**
     * Shared by isDeleted and isAvailable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isDeleted",
        )
    /**
     * Reads name, type and availableFor. fromJson turns a null result for any of them into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )
    /**
     * Reads description and validityTrigger, and their null results are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )
    /**
     * Asks for the boxed Int type, so the adapter returned is the object form rather than the
     * primitive one, which matches the nullable validityPeriodInSeconds.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "validityPeriodInSeconds",
        )
    /**
     * defaultPriceGross is required, so fromJson turns a null result from this adapter into an
     * error.
     */
    private val productPriceAdapter: JsonAdapter<ProductPrice> =
        moshi.adapter(
            ProductPrice::class.java,
            emptySet(),
            "defaultPriceGross",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ProductGoApiDto)"

    override fun fromJson(reader: JsonReader): ProductGoApiDto {
        reader.beginObject()
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var name: String? = null
        var description: String? = null
        var type: String? = null
        var validityPeriodInSeconds: Int? = null
        var validityTrigger: String? = null
        var availableFor: String? = null
        var defaultPriceGross: ProductPrice? = null
        var companyId: Long? = null
        var isAvailable: Boolean? = null
        // Example: for {"name":"A","extra":1,"name":"B"} the unknown key extra is skipped along
        // with its value, and name ends up as B because a repeated key overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> isDeleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // The nullable fields description, validityPeriodInSeconds and validityTrigger
                // accept null without error, so an explicit null and an absent key give the same
                // result.
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                6 -> validityPeriodInSeconds = nullableIntAdapter.fromJson(reader)
                7 -> validityTrigger = nullableStringAdapter.fromJson(reader)
                8 -> availableFor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("availableFor", "availableFor", reader)
                9 -> defaultPriceGross = productPriceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultPriceGross", "defaultPriceGross", reader)
                10 -> companyId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                11 -> isAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point means the object was well formed. A required local that is still
        // null had no key at all, so missingProperty reports it by name, while the three nullable
        // fields pass through unchecked.
        return ProductGoApiDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            validityPeriodInSeconds = validityPeriodInSeconds,
            validityTrigger = validityTrigger,
            availableFor = availableFor ?: throw Util.missingProperty(
                "availableFor", "availableFor", reader,
            ),
            defaultPriceGross = defaultPriceGross
                ?: throw Util.missingProperty(
                    "defaultPriceGross", "defaultPriceGross", reader,
                ),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            isAvailable = isAvailable
                ?: throw Util.missingProperty(
                    "isAvailable", "isAvailable", reader,
                ),
        )
    }

    /**
     * Writes the keys in the same order as the options table, and nullable fields are written
     * rather than skipped.
     */
    override fun toJson(writer: JsonWriter, value_: ProductGoApiDto?) {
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
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("validityPeriodInSeconds")
        nullableIntAdapter.toJson(writer, value_.validityPeriodInSeconds)
        writer.name("validityTrigger")
        nullableStringAdapter.toJson(writer, value_.validityTrigger)
        writer.name("availableFor")
        stringAdapter.toJson(writer, value_.availableFor)
        writer.name("defaultPriceGross")
        productPriceAdapter.toJson(writer, value_.defaultPriceGross)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value_.isAvailable)
        writer.endObject()
    }
}
