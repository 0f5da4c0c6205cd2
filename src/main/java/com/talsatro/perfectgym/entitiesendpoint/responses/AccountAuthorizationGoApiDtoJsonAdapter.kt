/*
 * Reads and writes AccountAuthorizationGoApiDto as a JSON object with Moshi. fromJson gathers each
 * recognized key into a nullable local, rejects explicit nulls for the five required fields, and
 * records in a bit mask whether the optional expireTime key appeared. After the object closes, it
 * either calls the constructor directly or, when expireTime was absent, calls the Kotlin defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all six
 * fields in declaration order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
public class AccountAuthorizationGoApiDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountAuthorizationGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "action",
        "isEmailConfirmed",
        "tokenType",
        "authorizationHeader",
        "expireTime",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isEmailConfirmed",
    )

    /**
     * This is the same String lookup as stringAdapter, typed String? so that a JSON null for
     * expireTime is stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "expireTime",
    )

    /**
     * Caches the reflective defaults constructor after its first lookup. Concurrent first calls
     * may each look it up and write it, and every lookup yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef:
            Constructor<AccountAuthorizationGoApiDto>? = null

    /**
     * Capacity 50 is the exact length of the result: 21 characters for the prefix, 28 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("AccountAuthorizationGoApiDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AccountAuthorizationGoApiDto {
        var token: String? = null
        // Holds the "action" key; it is kept as a raw String and never mapped to the Action enum.
        var accountAuthorizationGoDtoAction: String? = null
        var isEmailConfirmed: Boolean? = null
        var tokenType: String? = null
        var authorizationHeader: String? = null
        var expireTime: String? = null
        // All bits start set. A set bit means the matching defaultable parameter was not seen, so
        // its Kotlin default must apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token",
                            reader)
                    }
                }

                1 -> {
                    accountAuthorizationGoDtoAction = stringAdapter.fromJson(reader)
                    if (accountAuthorizationGoDtoAction == null) {
                        throw Util.unexpectedNull("action",
                            "action", reader)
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
                    tokenType = stringAdapter.fromJson(reader)
                    if (tokenType == null) {
                        throw Util.unexpectedNull("tokenType", "tokenType",
                            reader)
                    }
                }

                4 -> {
                    authorizationHeader = stringAdapter.fromJson(reader)
                    if (authorizationHeader == null) {
                        throw Util.unexpectedNull("authorizationHeader", "authorizationHeader",
                            reader)
                    }
                }

                // 0xffffffdf has only bit 5 (0x20) cleared, matching expireTime as the sixth
                // constructor parameter (index 5). The key clears the bit even when its value is
                // JSON null, so an explicit null is passed through directly and not defaulted.
                5 -> {
                    expireTime = nullableStringAdapter.fromJson(reader)
                    // expireTime was present, clear its default bit
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equality holds only when expireTime appeared. For example, JSON containing
        // "expireTime" leaves mask0 at 0xffffffdf and takes this branch; omitting the key leaves
        // mask0 at -1 and takes the else branch.
        if (mask0 == 0xffffffdf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AccountAuthorizationGoApiDto(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                action = accountAuthorizationGoDtoAction ?: throw Util.missingProperty("action",
                    "action", reader),
                isEmailConfirmed = isEmailConfirmed ?: throw Util.missingProperty("isEmailConfirmed", "isEmailConfirmed", reader),
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType",
                    reader),
                authorizationHeader = authorizationHeader ?:
                        throw Util.missingProperty("authorizationHeader", "authorizationHeader",
                    reader),
                expireTime = expireTime,
            )
        } else {
            // We defaulted at least one parameter, use the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    AccountAuthorizationGoApiDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The defaults constructor takes the six properties, then the mask, then a marker slot
            // passed as null; because bit 5 is set, it substitutes the declared default null for
            // expireTime. Missing required fields still throw missingProperty before the call.
            return localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                accountAuthorizationGoDtoAction ?: throw Util.missingProperty("action", "action",
                    reader),
                isEmailConfirmed ?: throw Util.missingProperty("isEmailConfirmed",
                    "isEmailConfirmed", reader),
                tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
                authorizationHeader ?: throw Util.missingProperty("authorizationHeader",
                    "authorizationHeader", reader),
                expireTime,
                mask0,
                null,
            )
        }
    }

    /**
     * expireTime is always handed to the writer, even when null; whether the key then appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, `value_`: AccountAuthorizationGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("isEmailConfirmed")
        booleanAdapter.toJson(writer, value_.isEmailConfirmed)
        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("authorizationHeader")
        stringAdapter.toJson(writer, value_.authorizationHeader)
        writer.name("expireTime")
        nullableStringAdapter.toJson(writer, value_.expireTime)
        writer.endObject()
    }
}
