/*
 * Converts GenerateQrCodeGoApiDto to and from JSON, where code and validTimeInMinutes are required
 * and validTimeInSeconds is optional with a default. While reading, a bit mask records whether the
 * optional key appeared. If it did, the primary constructor is called directly. Otherwise the
 * Kotlin default-argument constructor is found by reflection, cached in constructorRef, and called
 * with the mask so that the declared default is applied.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenerateQrCodeGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateQrCodeGoApiDto>() {

    @Volatile
    private var constructorRef: Constructor<GenerateQrCodeGoApiDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "validTimeInMinutes", "validTimeInSeconds")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "validTimeInMinutes")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "validTimeInSeconds")

    override fun toJson(writer: JsonWriter, value: GenerateQrCodeGoApiDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("validTimeInMinutes")
        intAdapter.toJson(writer, value.validTimeInMinutes)
        writer.name("validTimeInSeconds")
        nullableIntAdapter.toJson(writer, value.validTimeInSeconds)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(GenerateQrCodeGoApiDto)") }

    override fun fromJson(reader: JsonReader): GenerateQrCodeGoApiDto {
        var code: String? = null
        var validTimeInMinutes: Int? = null
        var validTimeInSeconds: Int? = null
        // A cleared bit 2 marks validTimeInSeconds as present, so its default is not applied
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> validTimeInMinutes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validTimeInMinutes", "validTimeInMinutes", reader)
                2 -> {
                    // An explicit JSON null is accepted here and still clears bit 2, so it counts
                    // as present and replaces the default.
                    validTimeInSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bit 2 is ever cleared, so this test passes exactly when validTimeInSeconds was
        // seen: -1 with bit 2 cleared is -5, which equals (1 shl 2).inv().
        if (mask0 == (1 shl 2).inv()) {
            return GenerateQrCodeGoApiDto(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                validTimeInMinutes = validTimeInMinutes ?: throw Util.missingProperty("validTimeInMinutes", "validTimeInMinutes", reader),
                validTimeInSeconds = validTimeInSeconds
            )
        }

        // The parameter list mirrors the synthetic constructor: the three properties, then the int
        // mask, then the marker. It must track the DTO's constructor signature.
        val localConstructor: Constructor<GenerateQrCodeGoApiDto> = this.constructorRef
            ?: GenerateQrCodeGoApiDto::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // mask0 is still -1 here, so bit 2 stays set and the constructor substitutes the declared
        // default instead of the null held in validTimeInSeconds.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            validTimeInMinutes ?: throw Util.missingProperty("validTimeInMinutes", "validTimeInMinutes", reader),
            validTimeInSeconds,
            mask0,
            null
        )
    }
}
