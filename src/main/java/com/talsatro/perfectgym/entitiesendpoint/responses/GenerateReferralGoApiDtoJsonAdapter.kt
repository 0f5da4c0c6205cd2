/*
 * Converts GenerateReferralGoApiDto to and from JSON with a required referralUrl and an optional
 * defaultMessage that defaults to null. Reading records in a bit mask whether defaultMessage
 * appeared. When it did, the primary constructor runs. When it did not, a reflected
 * default-argument constructor, cached in constructorRef, receives the mask and applies the
 * default.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenerateReferralGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateReferralGoApiDto>() {

    @Volatile
    private var constructorRef: Constructor<GenerateReferralGoApiDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("referralUrl", "defaultMessage")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "referralUrl")

    /**
     * This adapter is typed String? so the caller keeps a null result, instead of throwing as the
     * referralUrl branch does.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultMessage")

    override fun toJson(writer: JsonWriter, value: GenerateReferralGoApiDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("referralUrl")
        stringAdapter.toJson(writer, value.referralUrl)
        writer.name("defaultMessage")
        nullableStringAdapter.toJson(writer, value.defaultMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(GenerateReferralGoApiDto)") }

    override fun fromJson(reader: JsonReader): GenerateReferralGoApiDto {
        var referralUrl: String? = null
        var defaultMessage: String? = null
        // A cleared bit 1 marks defaultMessage as present, so its default is not applied
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> referralUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referralUrl", "referralUrl", reader)
                1 -> {
                    defaultMessage = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 records that the key was present, even when its value was
                    // null.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: when defaultMessage was read, mask0 goes from -1 to -3, which equals (1 shl
        // 1).inv(), so reflection is skipped.
        if (mask0 == (1 shl 1).inv()) {
            return GenerateReferralGoApiDto(
                referralUrl = referralUrl ?: throw Util.missingProperty("referralUrl", "referralUrl", reader),
                defaultMessage = defaultMessage
            )
        }

        val localConstructor: Constructor<GenerateReferralGoApiDto> = this.constructorRef
            ?: GenerateReferralGoApiDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // mask0 is still -1 here, so bit 1 is set and the constructor uses the declared default
        // for defaultMessage. referralUrl is checked first, and missingProperty is thrown if it
        // never appeared.
        return localConstructor.newInstance(
            referralUrl ?: throw Util.missingProperty("referralUrl", "referralUrl", reader),
            defaultMessage,
            mask0,
            null
        )
    }
}
