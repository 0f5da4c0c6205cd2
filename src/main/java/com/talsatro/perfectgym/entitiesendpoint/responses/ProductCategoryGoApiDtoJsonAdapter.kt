/*
 * Converts between JSON objects and ProductCategoryGoApiDto one key at a time. fromJson matches
 * each key against options, reads its value into a nullable local, and builds the object only
 * after endObject, so required keys are checked once the whole object is consumed. isAvailable and
 * parentCategoryId use null-tolerant adapters and may stay null. The other five keys must be
 * present and non-null. Unknown input keys are skipped, so they do not survive a round trip
 * through toJson.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductCategoryGoApiDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductCategoryGoApiDto>() {

    /**
     * Each key's position in this list is the number selectName returns below, so reordering it
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "companyId",
            "isAvailable",
            "isDeleted",
            "name",
            "parentCategoryId",
            "timestamp")

    /**
     * One adapter is shared by id, companyId and timestamp; the last argument names the field the
     * lookup is made for.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * Uses the boxed type, unlike the primitive adapters, so a JSON null reads as null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailable")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDeleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "parentCategoryId")

    /**
     * 45 is the exact length of the result, 21 + 23 + 1 characters, so the builder never grows.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ProductCategoryGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductCategoryGoApiDto {
        // Each local stays null until its key is seen. A repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var id: Long? = null
        var companyId: Long? = null
        var isAvailable: Boolean? = null
        var isDeleted: Boolean? = null
        var name: String? = null
        var parentCategoryId: Long? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name when
            // the key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // Catches an explicit JSON null for a required key; a key that is absent is
                    // caught later by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    continue
                }
                1 -> {
                    companyId = longAdapter.fromJson(reader)
                    if (companyId == null) {
                        throw Util.unexpectedNull("companyId", "companyId", reader)
                    }
                    continue
                }
                // There is no null check here, so a JSON null leaves the field null, the same as
                // an absent key.
                2 -> isAvailable = nullableBooleanAdapter.fromJson(reader)
                3 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    }
                    continue
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    continue
                }
                5 -> parentCategoryId = nullableLongAdapter.fromJson(reader)
                6 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    continue
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name has to be skipped before its value because selectName left it
                    // unconsumed; for example, "extra":{...} is dropped whole.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the closing brace. For example, an object lacking
        // timestamp is read fully and then fails with missingProperty.
        reader.endObject()
        return ProductCategoryGoApiDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                isAvailable = isAvailable,
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                parentCategoryId = parentCategoryId,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductCategoryGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in options order. A null isAvailable or parentCategoryId
        // becomes JSON null, which the writer drops along with its key unless it serializes nulls.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("isAvailable")
        nullableBooleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("parentCategoryId")
        nullableLongAdapter.toJson(writer, value_.parentCategoryId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
