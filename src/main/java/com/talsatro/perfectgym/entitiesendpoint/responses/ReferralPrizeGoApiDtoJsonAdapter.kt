/*
 * Converts ReferralPrizeGoApiDto to and from JSON objects with Moshi, passing each field's value
 * to a shared String, Long, Boolean or nullable String adapter. fromJson matches keys against a
 * fixed option table, keeps the last value seen for each key, and builds the object once the
 * closing brace is read. photoUrl is the only property that may be absent; a bit mask records
 * whether it was seen and picks between the plain constructor and Kotlin's defaults constructor.
 * toJson writes the seven fields in table order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ReferralPrizeGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralPrizeGoApiDto>() {

    /**
     * Key order fixes the indices selectName returns, from 0 for name to 6 for photoUrl; the when
     * branches in fromJson and the bit cleared for photoUrl (bit 6, 0x40) both depend on it.
     */
    private val options: Options = Options.of("name", "description", "companyId", "id", "timestamp", "isDeleted", "photoUrl")

    /**
     * Shared by name and description; neither accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Primitive long adapter shared by companyId, id and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "companyId"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isDeleted"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "photoUrl")

    @Volatile
    private var constructorRef: Constructor<ReferralPrizeGoApiDto>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ReferralPrizeGoApiDto)") }

    override fun fromJson(reader: JsonReader): ReferralPrizeGoApiDto {
        reader.beginObject()
        // All bits set means every defaulted parameter takes its default; only the photoUrl branch
        // changes it, so after the loop it is either -1 or 0xffffffbf.
        var mask = -1
        var name: String? = null
        var description: String? = null
        var companyId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var photoUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so the reader is
                    // left at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a non-null field fails at once, while an absent key is only
                // caught after the loop.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                6 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    // photoUrl was present, so its default value is not needed
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"photoUrl": null, ...} clears bit 6, -1 becomes 0xffffffbf, and the plain
        // constructor runs with photoUrl = null rather than its default.
        if (mask == 0xffffffbf.toInt()) {
            return ReferralPrizeGoApiDto(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                photoUrl = photoUrl,
            )
        }
        // photoUrl was absent: the synthetic defaults constructor fills in its default value
        val localConstructor: Constructor<ReferralPrizeGoApiDto> = this.constructorRef
            ?: ReferralPrizeGoApiDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is still -1 here, so the defaults constructor ignores the null photoUrl
        // argument and uses its declared default; missing required fields still throw first, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            photoUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferralPrizeGoApiDto?) {
        // Only non-null values are written; callers that may pass null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.endObject()
    }
}
