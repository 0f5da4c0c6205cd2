/*
 * Reads and writes AccountEmailGoApiDto as a JSON object with Moshi. fromJson maps each key
 * through the options index to one of three shared adapters (String, primitive boolean and
 * primitive long), stores the values in nullable locals and skips unknown keys. All six properties
 * are required and have no defaults, so a missing key or an explicit null throws, and the
 * constructor is always called directly. toJson writes the six fields in declaration order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
public class AccountEmailGoApiDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountEmailGoApiDto>() {
    /**
     * selectName returns 0 to 5 in this order, from email to isDeleted, and -1 for any name not
     * listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "isPrimary",
        "isEmailConfirmed",
        "id",
        "timestamp",
        "isDeleted",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email",
    )

    /**
     * Shared by isPrimary, isEmailConfirmed and isDeleted; the name passed is only the first field
     * that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isPrimary",
    )

    /**
     * Shared by id and timestamp; both are read as Long values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )

    /**
     * Capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("AccountEmailGoApiDto")
        append(')')
    }

    /**
     * No mask or cached constructor is needed, because the class declares no default values.
     */
    override fun fromJson(reader: JsonReader): AccountEmailGoApiDto {
        var email: String? = null
        var isPrimary: Boolean? = null
        var isEmailConfirmed: Boolean? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email",
                            reader)
                    }
                }

                1 -> {
                    isPrimary = booleanAdapter.fromJson(reader)
                    if (isPrimary == null) {
                        throw Util.unexpectedNull("isPrimary", "isPrimary",
                            reader)
                    }
                }

                2 -> {
                    isEmailConfirmed = booleanAdapter.fromJson(reader)
                    if (isEmailConfirmed == null) {
                        throw Util.unexpectedNull("isEmailConfirmed", "isEmailConfirmed",
                            reader)
                    }
                }

                3 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    }
                }

                4 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp",
                            reader)
                    }
                }

                5 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted",
                            reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in declaration order, so when several keys are missing, the
        // error names the first one, starting with email, then isPrimary, and so on.
        return AccountEmailGoApiDto(
            email = email ?: throw Util.missingProperty("email", "email",
                reader),
            isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "isPrimary",
                reader),
            isEmailConfirmed = isEmailConfirmed ?:
                    throw Util.missingProperty("isEmailConfirmed", "isEmailConfirmed", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; wrap the adapter with nullSafe() to
     * allow null.
     */
    override fun toJson(writer: JsonWriter, `value_`: AccountEmailGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("isPrimary")
        booleanAdapter.toJson(writer, value_.isPrimary)
        writer.name("isEmailConfirmed")
        booleanAdapter.toJson(writer, value_.isEmailConfirmed)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }
}
