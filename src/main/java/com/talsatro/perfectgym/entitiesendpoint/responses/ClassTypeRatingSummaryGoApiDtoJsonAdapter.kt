/*
 * Converts JSON objects to and from ClassTypeRatingSummaryGoApiDto with Moshi. fromJson matches
 * each key against options, decodes the value with the adapter for that field's type, and keeps it
 * in a nullable local. After the closing brace it calls the primary constructor directly, because
 * no parameter here is defaulted. toJson writes the eight fields back in a fixed order through the
 * same adapters.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClassTypeRatingSummaryGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClassTypeRatingSummaryGoApiDto>() {
    /**
     * The position of each key sets the index selectName returns, 0 for rating through 7 for
     * isDeleted, and the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rating", "ratingsCount", "classTypeId", "companyId",
        "clubId", "id", "timestamp", "isDeleted",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType, emptySet(), "rating",
    )

    /**
     * ratingsCount goes through the Int adapter, so a fractional number or one outside Int range
     * makes reading fail rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "ratingsCount",
    )

    /**
     * One primitive Long adapter serves classTypeId, companyId, id and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "classTypeId",
    )

    /**
     * Uses the boxed Long type so that an explicit JSON null decodes to Kotlin null for clubId
     * rather than failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "clubId",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isDeleted",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ClassTypeRatingSummaryGoApiDto)"

    override fun fromJson(reader: JsonReader): ClassTypeRatingSummaryGoApiDto {
        // Null here means not yet seen; if a key repeats, the later value replaces the earlier
        // one.
        var rating: Double? = null
        var ratingsCount: Int? = null
        var classTypeId: Long? = null
        var companyId: Long? = null
        var clubId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // For the required fields, an explicit null fails at once with unexpectedNull,
                    // while a key that never appears fails after the loop with missingProperty.
                    rating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rating",
                        "rating", reader,
                    )
                }

                1 -> {
                    ratingsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ratingsCount",
                        "ratingsCount", reader,
                    )
                }

                2 -> {
                    classTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classTypeId",
                        "classTypeId", reader,
                    )
                }

                3 -> {
                    companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyId",
                        "companyId", reader,
                    )
                }

                4 -> {
                    // clubId has no null check, so both an explicit null and an absent key leave
                    // it null.
                    clubId = nullableLongAdapter.fromJson(reader)
                }

                5 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader,
                    )
                }

                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp", reader,
                    )
                }

                7 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDeleted",
                        "isDeleted", reader,
                    )
                }
            }
        }
        reader.endObject()
        return ClassTypeRatingSummaryGoApiDto(
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            ratingsCount = ratingsCount
                ?: throw Util.missingProperty("ratingsCount", "ratingsCount", reader),
            classTypeId = classTypeId
                ?: throw Util.missingProperty("classTypeId", "classTypeId", reader),
            companyId = companyId
                ?: throw Util.missingProperty("companyId", "companyId", reader),
            clubId = clubId,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClassTypeRatingSummaryGoApiDto?) {
        // A null DTO cannot be written directly; the adapter must be wrapped with nullSafe() for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has the same key order, with clubId written through its nullable
        // adapter.
        writer.beginObject()
        writer.name("rating")
        doubleAdapter.toJson(writer, value_.rating)
        writer.name("ratingsCount")
        intAdapter.toJson(writer, value_.ratingsCount)
        writer.name("classTypeId")
        longAdapter.toJson(writer, value_.classTypeId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("clubId")
        nullableLongAdapter.toJson(writer, value_.clubId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }
}
