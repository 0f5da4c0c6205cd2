/*
 * Converts between JSON objects and AccountGoApiDto for Moshi, reading and writing fourteen named
 * properties. fromJson matches each name against the options table, decodes the value with the
 * adapter for its type and stores it in a local, while mask0 records which parameters with
 * defaults were seen. After the object closes, a mask showing all of them present leads to the
 * primary constructor. Otherwise a reflected constructor, looked up once and cached in
 * constructorRef, receives the mask so that the absent ones take their defaults. toJson writes
 * every property back in one fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class AccountGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountGoApiDto>() {
    @Volatile
    private var constructorRef: Constructor<AccountGoApiDto>? = null

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "isEmailConfirmed",
            "firstName", "lastName", "id", "timestamp", "isDeleted", "nickName", "birthdate",
            "phoneNumber", "gender", "photoUrl", "instagramUrl", "additionalEmails")

    /**
     * Shared by email and firstName; the name passed here only labels errors, and null values are
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isEmailConfirmed")

    /**
     * Shared by every optional text property; unlike stringAdapter it passes a JSON null through
     * as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastName")

    /**
     * Shared by id and timestamp, which must both be non-null numbers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Decodes additionalEmails as a list of AccountEmailGoApiDto, using whatever adapter the Moshi
     * instance provides for that element type.
     */
    private val nullableListOfAccountEmailGoApiDtoAdapter:
            JsonAdapter<List<AccountEmailGoApiDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AccountEmailGoApiDto::class.java), emptySet(), "additionalEmails")

    @Override
    public override fun toString(): String {
        // The capacity of 37 is exactly the length of the appended text.
        return buildString(37) { append("GeneratedJsonAdapter(AccountGoApiDto)") }
    }

    @Override
    public override fun fromJson(reader: JsonReader): AccountGoApiDto {
        // Each local stays null until its name is read; if a name repeats, the later value
        // overwrites the earlier one.
        var email: String? = null
        var isEmailConfirmed: Boolean? = null
        var firstName: String? = null
        var lastName: String? = null
        var nickName: String? = null
        var birthdate: String? = null
        var phoneNumber: String? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var gender: String? = null
        var photoUrl: String? = null
        var instagramUrl: String? = null
        var additionalEmails: List<AccountEmailGoApiDto>? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown properties are skipped, name and value, so extra server fields never
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required property fails right away, before the
                // object is finished.
                0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
                        reader)

                1 -> isEmailConfirmed = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isEmailConfirmed", "isEmailConfirmed", reader)

                2 -> firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
                        "firstName", reader)

                3 -> {
                    // A JSON null here still clears the bit, so the explicit null replaces the
                    // constructor default, whereas an absent name leaves the default in place.
                    lastName = nullableStringAdapter.fromJson(reader)
                    // For index 3 this is -1 and not 8, which gives -9.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp",
                        "timestamp", reader)

                6 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted",
                        "isDeleted", reader)

                7 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    birthdate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    instagramUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    // Clearing bit 13 is the last step that can change mask0; no required property
                    // ever touches it.
                    additionalEmails = nullableListOfAccountEmailGoApiDtoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
            }
        }
        // Required properties are checked only after this point, so a missing one raises
        // missingProperty rather than unexpectedNull.
        reader.endObject()
        // -16265 is -1 with bits 3 and 7 to 13 cleared, since 8+128+256+512+1024+2048+4096+8192 =
        // 16264; any defaulted property that is absent leaves its bit set and the mask differs.
        if (mask0 == -16265) {
            // Every parameter with a default value was read, so the primary constructor is used
            return AccountGoApiDto(
                    email = email ?: throw missingProperty("email", "email", reader),
                    isEmailConfirmed = isEmailConfirmed ?: throw missingProperty("isEmailConfirmed",
                            "isEmailConfirmed", reader),
                    firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
                    lastName = lastName,
                    id = id ?: throw missingProperty("id", "id", reader),
                    timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                    isDeleted = isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader),
                    nickName = nickName,
                    birthdate = birthdate,
                    phoneNumber = phoneNumber,
                    gender = gender,
                    photoUrl = photoUrl,
                    instagramUrl = instagramUrl,
                    additionalEmails = additionalEmails
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<AccountGoApiDto> = this.constructorRef
                ?: AccountGoApiDto::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the declared parameter types; mask0 comes last but one, and any bit
        // still set makes that constructor use the default for the parameter at that position,
        // while the final null fills the marker slot.
        return localConstructor.newInstance(
                email ?: throw missingProperty("email", "email", reader),
                isEmailConfirmed ?: throw missingProperty("isEmailConfirmed", "isEmailConfirmed",
                        reader),
                firstName ?: throw missingProperty("firstName", "firstName", reader),
                lastName,
                id ?: throw missingProperty("id", "id", reader),
                timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader),
                nickName,
                birthdate,
                phoneNumber,
                gender,
                photoUrl,
                instagramUrl,
                additionalEmails,
                mask0,
                null
        )
    }

    @Override
    public override fun toJson(writer: JsonWriter, value_: AccountGoApiDto?) {
        // Null input is rejected here instead of writing a JSON null; callers that need null must
        // wrap the adapter as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen names are written in the same order as options, including the optional
        // ones.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("isEmailConfirmed")
        booleanAdapter.toJson(writer, value_.isEmailConfirmed)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        // A null lastName is handed to the writer as a null value; whether the name then appears
        // depends on the writer's serializeNulls setting, and the same holds for the other
        // nullable properties.
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, value_.birthdate)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("instagramUrl")
        nullableStringAdapter.toJson(writer, value_.instagramUrl)
        writer.name("additionalEmails")
        nullableListOfAccountEmailGoApiDtoAdapter.toJson(writer, value_.additionalEmails)
        writer.endObject()
    }
}
