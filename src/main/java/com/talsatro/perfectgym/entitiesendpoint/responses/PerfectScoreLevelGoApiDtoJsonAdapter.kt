/*
 * Converts PerfectScoreLevelGoApiDto to and from a seven-key JSON object through Moshi delegate
 * adapters fetched once in the constructor. The Long adapter is shared by id and timestamp, and
 * the non-null String adapter by type and promotionDate. demotionDate goes through a separate
 * nullable String adapter and is the only property that is never null-checked. fromJson collects
 * keys in any order into nullable locals, skips unknown ones, and builds the DTO only when the six
 * required keys are present and non-null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PerfectScoreLevelGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerfectScoreLevelGoApiDto>() {
    /**
     * Index order must match the when branches in fromJson: "demotionDate" yields 3 and
     * "isDeleted" yields 6. Any reordering here needs the same change below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "points", "demotionDate", "promotionDate", "timestamp", "isDeleted")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "points")

    /**
     * The same String lookup as stringAdapter, but typed as nullable, so a null result passes
     * through to demotionDate without being treated as an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "demotionDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDeleted")

    /**
     * Writes all seven keys in options order. Each value goes through the delegate adapter for its
     * type, and the required strings and numbers come straight from the non-null DTO fields.
     */
    override fun toJson(writer: JsonWriter, value_: PerfectScoreLevelGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("demotionDate")
        // demotionDate may be null here; whether the key then appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.demotionDate)
        writer.name("promotionDate")
        stringAdapter.toJson(writer, value_.promotionDate)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }

    /**
     * Capacity 47 is 21 prefix characters, 25 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PerfectScoreLevelGoApiDto").append(')')
    }

    /**
     * Reads one object with its keys in any order. It returns a DTO when the six required keys are
     * present and non-null, and throws otherwise; demotionDate may be null or absent.
     */
    override fun fromJson(reader: JsonReader): PerfectScoreLevelGoApiDto {
        var id: Long? = null
        var type: String? = null
        var points: Int? = null
        // demotionDate starting as null doubles as its final value when the key never appears,
        // which is why it has no missing-property check later.
        var demotionDate: String? = null
        var promotionDate: String? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed with their full value so that they do not
                    // disturb the rest of the object.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    points = intAdapter.fromJson(reader)
                    if (points == null) {
                        throw Util.unexpectedNull("points",
                            "points", reader)
                    }
                }

                3 -> {
                    // No null check: an explicit null and an absent key both leave demotionDate
                    // null, and the DTO accepts that.
                    demotionDate = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    // promotionDate shares the non-null String adapter with type, so an explicit
                    // null fails here even though the neighbouring demotionDate accepts it.
                    promotionDate = stringAdapter.fromJson(reader)
                    if (promotionDate == null) {
                        throw Util.unexpectedNull("promotionDate",
                            "promotionDate", reader)
                    }
                }

                5 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    }
                }

                6 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted",
                            "isDeleted", reader)
                    }
                }
            }
        }
        // Closes the object once hasNext is false, before any presence check, so the reader always
        // ends just past this object when the read succeeds.
        reader.endObject()
        // Required keys are checked in order id, type, points, promotionDate, timestamp,
        // isDeleted; for input missing both points and isDeleted, the error names points.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else {
            val unboxedid = id

            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            } else {
                val unboxedtype = type

                if (points == null) {
                    throw Util.missingProperty("points", "points", reader)
                } else {
                    val unboxedpoints = points

                    if (promotionDate == null) {
                        throw Util.missingProperty("promotionDate",
                            "promotionDate", reader)
                    } else {
                        val unboxedpromotionDate = promotionDate

                        if (timestamp == null) {
                            throw Util.missingProperty("timestamp",
                                "timestamp", reader)
                        } else {
                            val unboxedtimestamp = timestamp

                            if (isDeleted == null) {
                                throw Util.missingProperty("isDeleted",
                                    "isDeleted", reader)
                            } else {
                                val unboxedisDeleted = isDeleted

                                // demotionDate is passed as read, possibly null, while every other
                                // argument is a checked non-null value in constructor order.
                                return PerfectScoreLevelGoApiDto(unboxedid, unboxedtype, unboxedpoints,
                                    demotionDate, unboxedpromotionDate, unboxedtimestamp, unboxedisDeleted)
                            }
                        }
                    }
                }
            }
        }
    }
}
