/*
 * Converts PaymentPlanGoApiDto to and from a ten-key JSON object using Moshi's streaming
 * JsonReader and JsonWriter. The constructor fetches one delegate adapter per value type from the
 * given Moshi instance, and both directions pass each property through those delegates. The four
 * Int properties share one adapter, and the three Long properties share another. Reading stores
 * each recognised key in a nullable local and skips unknown keys. It builds the DTO only after all
 * ten properties have been seen with non-null values, while writing emits all ten keys in a fixed
 * order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PaymentPlanGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentPlanGoApiDto>() {
    /**
     * The position of each key here is the number selectName returns in fromJson, so the when
     * branches depend on this order: for example "paymentIntervalDays" yields 6 and "isDeleted"
     * yields 9. Inserting or reordering a name without renumbering those branches would put values
     * into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("companyId", "name", "priceGross",
        "commitmentPeriodMonths", "commitmentPeriodDays", "paymentIntervalMonths",
        "paymentIntervalDays", "id", "timestamp", "isDeleted")

    /**
     * Shared by companyId, id and timestamp; the trailing property name is only the label passed
     * to Moshi for this one lookup and does not tie the adapter to that property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "companyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * The nested priceGross object goes to whatever adapter Moshi provides for MoneyGoApiDto, so
     * its inner keys are read and written outside this class.
     */
    private val moneyGoApiDtoAdapter: JsonAdapter<MoneyGoApiDto> =
        moshi.adapter(MoneyGoApiDto::class.java, emptySet(), "priceGross")

    /**
     * One Int adapter serves commitmentPeriodMonths, commitmentPeriodDays, paymentIntervalMonths
     * and paymentIntervalDays, although it is looked up under the first of those names.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "commitmentPeriodMonths")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isDeleted")

    /**
     * Emits one JSON object whose keys follow the same order as the options list, with each value
     * written by the delegate adapter for its type.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentPlanGoApiDto?) {
        // A null DTO is rejected rather than written as JSON null; callers that need null output
        // must use the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("priceGross")
        // The money object is written inline as the value of priceGross by its own adapter,
        // between the name and the next key.
        moneyGoApiDtoAdapter.toJson(writer, value_.priceGross)
        writer.name("commitmentPeriodMonths")
        intAdapter.toJson(writer, value_.commitmentPeriodMonths)
        writer.name("commitmentPeriodDays")
        intAdapter.toJson(writer, value_.commitmentPeriodDays)
        writer.name("paymentIntervalMonths")
        intAdapter.toJson(writer, value_.paymentIntervalMonths)
        writer.name("paymentIntervalDays")
        intAdapter.toJson(writer, value_.paymentIntervalDays)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }

    /**
     * The initial capacity of 41 equals the output length: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "PaymentPlanGoApiDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentPlanGoApiDto").append(')')
    }

    /**
     * Reads one JSON object with its keys in any order and returns a fully populated DTO. It
     * throws if a known key holds null or if any of the ten keys is absent.
     */
    override fun fromJson(reader: JsonReader): PaymentPlanGoApiDto {
        // Each local starts as null to mean "not seen yet". A repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var companyId: Long? = null
        var name: String? = null
        var priceGross: MoneyGoApiDto? = null
        var commitmentPeriodMonths: Int? = null
        var commitmentPeriodDays: Int? = null
        var paymentIntervalMonths: Int? = null
        var paymentIntervalDays: Int? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is none of the ten.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, including any
                    // nested object or array, so extra fields in the payload are ignored instead
                    // of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    companyId = longAdapter.fromJson(reader)
                    // A key that is present but read as null is reported at once as an unexpected
                    // null, which is a different error from the missing-property one raised after
                    // the loop.
                    if (companyId == null) {
                        throw Util.unexpectedNull("companyId",
                            "companyId", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    // The whole nested object is consumed by the MoneyGoApiDto adapter, leaving
                    // the reader at the next key of this object.
                    priceGross = moneyGoApiDtoAdapter.fromJson(reader)
                    if (priceGross == null) {
                        throw Util.unexpectedNull("priceGross",
                            "priceGross", reader)
                    }
                }

                3 -> {
                    // Indices 3 to 6 all use the shared Int adapter; only the local that receives
                    // the value differs.
                    commitmentPeriodMonths = intAdapter.fromJson(reader)
                    if (commitmentPeriodMonths == null) {
                        throw Util.unexpectedNull("commitmentPeriodMonths",
                            "commitmentPeriodMonths", reader)
                    }
                }

                4 -> {
                    commitmentPeriodDays = intAdapter.fromJson(reader)
                    if (commitmentPeriodDays == null) {
                        throw Util.unexpectedNull("commitmentPeriodDays",
                            "commitmentPeriodDays", reader)
                    }
                }

                5 -> {
                    paymentIntervalMonths = intAdapter.fromJson(reader)
                    if (paymentIntervalMonths == null) {
                        throw Util.unexpectedNull("paymentIntervalMonths",
                            "paymentIntervalMonths", reader)
                    }
                }

                6 -> {
                    paymentIntervalDays = intAdapter.fromJson(reader)
                    if (paymentIntervalDays == null) {
                        throw Util.unexpectedNull("paymentIntervalDays",
                            "paymentIntervalDays", reader)
                    }
                }

                7 -> {
                    // Indices 7 and 8 reuse the same Long adapter as companyId.
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                8 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    }
                }

                9 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted",
                            "isDeleted", reader)
                    }
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more keys, leaving the reader just
        // past this object for any enclosing adapter.
        reader.endObject()
        // Presence is checked in declaration order, so when several keys are absent only the first
        // is reported: input lacking both name and id fails on name.
        if (companyId == null) {
            throw Util.missingProperty("companyId", "companyId",
                reader)
        } else {
            // Each unboxed local rebinds a value after its null check so that the constructor
            // receives non-null types.
            val unboxedcompanyId = companyId

            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else {
                val unboxedname = name

                if (priceGross == null) {
                    throw Util.missingProperty("priceGross", "priceGross",
                        reader)
                } else {
                    val unboxedpriceGross = priceGross

                    if (commitmentPeriodMonths == null) {
                        throw Util.missingProperty("commitmentPeriodMonths",
                            "commitmentPeriodMonths", reader)
                    } else {
                        val unboxedcommitmentPeriodMonths = commitmentPeriodMonths

                        if (commitmentPeriodDays == null) {
                            throw Util.missingProperty("commitmentPeriodDays",
                                "commitmentPeriodDays", reader)
                        } else {
                            val unboxedcommitmentPeriodDays = commitmentPeriodDays

                            if (paymentIntervalMonths == null) {
                                throw Util.missingProperty("paymentIntervalMonths",
                                    "paymentIntervalMonths", reader)
                            } else {
                                val unboxedpaymentIntervalMonths = paymentIntervalMonths

                                if (paymentIntervalDays == null) {
                                    throw Util.missingProperty("paymentIntervalDays",
                                        "paymentIntervalDays", reader)
                                } else {
                                    val unboxedpaymentIntervalDays = paymentIntervalDays

                                    if (id == null) {
                                        throw Util.missingProperty("id", "id", reader)
                                    } else {
                                        val unboxedid = id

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

                                                // Reached only after all ten checks pass; the
                                                // arguments are positional and must line up with
                                                // PaymentPlanGoApiDto's constructor order.
                                                return PaymentPlanGoApiDto(unboxedcompanyId,
                                                    unboxedname, unboxedpriceGross, unboxedcommitmentPeriodMonths,
                                                    unboxedcommitmentPeriodDays, unboxedpaymentIntervalMonths,
                                                    unboxedpaymentIntervalDays, unboxedid, unboxedtimestamp,
                                                    unboxedisDeleted)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
