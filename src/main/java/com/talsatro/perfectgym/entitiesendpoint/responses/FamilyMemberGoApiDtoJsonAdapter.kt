/*
 * Reads and writes FamilyMemberGoApiDto as a flat JSON object of sixteen keys. fromJson matches
 * each key by its index in options, stores the value in a local nullable slot and skips unknown
 * keys. After the object ends, it builds the DTO and throws if any of the ten required slots is
 * still empty. Four shared adapters serve all properties by type, so the options order, the when
 * indices and the constructor arguments must stay aligned whenever a property is added. toJson
 * writes every property back in the same order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FamilyMemberGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyMemberGoApiDto>() {
    /**
     * The index in this list is the branch number in fromJson: "firstName" is index 6, for
     * example, so inserting a name earlier shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp", "isDeleted",
            "relationType", "birthDate", "photoUrl", "firstName", "lastName", "companyId", "dateFromUtc",
            "dateUntilUtc", "memberRemoteId", "businessNumber", "membershipName", "membershipExpiryDate",
            "homeClubId")

    /**
     * One Long adapter serves all five Long properties, and the "id" argument names only the first
     * of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isDeleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "relationType")

    /**
     * Kept apart from stringAdapter because a null read here is stored as is, whereas a null for a
     * required string becomes an exception.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "birthDate")

    /**
     * Capacity 42 fits the result exactly: 21 prefix characters, 20 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("FamilyMemberGoApiDto").append(')')
        }

    /**
     * Each property starts as null so that an absent key can be detected after the loop; for the
     * six optional ones, an absent key and an explicit null both end as null.
     */
    override fun fromJson(reader: JsonReader): FamilyMemberGoApiDto {
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var relationType: String? = null
        var birthDate: String? = null
        var photoUrl: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var companyId: Long? = null
        var dateFromUtc: String? = null
        var dateUntilUtc: String? = null
        var memberRemoteId: Long? = null
        var businessNumber: String? = null
        var membershipName: String? = null
        var membershipExpiryDate: String? = null
        var homeClubId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                }
                2 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted", "isDeleted",
                        reader)
                }
                3 -> {
                    relationType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("relationType", "relationType",
                        reader)
                }
                // Optional: a JSON null or a missing key both leave birthDate null without error.
                4 -> birthDate = nullableStringAdapter.fromJson(reader)
                5 -> photoUrl = nullableStringAdapter.fromJson(reader)
                6 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName", "firstName",
                        reader)
                }
                7 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName", "lastName", reader)
                }
                8 -> {
                    companyId = longAdapter.fromJson(reader) ?: throw unexpectedNull("companyId", "companyId", reader)
                }
                9 -> {
                    dateFromUtc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateFromUtc", "dateFromUtc",
                        reader)
                }
                10 -> dateUntilUtc = nullableStringAdapter.fromJson(reader)
                11 -> {
                    memberRemoteId = longAdapter.fromJson(reader) ?: throw unexpectedNull("memberRemoteId",
                        "memberRemoteId", reader)
                }
                12 -> businessNumber = nullableStringAdapter.fromJson(reader)
                13 -> membershipName = nullableStringAdapter.fromJson(reader)
                14 -> membershipExpiryDate = nullableStringAdapter.fromJson(reader)
                // homeClubId is required even though it is the last key, so an object without it
                // fails only after endObject.
                15 -> homeClubId = longAdapter.fromJson(reader) ?: throw unexpectedNull("homeClubId", "homeClubId",
                        reader)
                -1 -> {
                    // Unknown names and their whole values, nested objects included, are consumed
                    // so that the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required checks, so a malformed object end is reported ahead
        // of a missing property.
        reader.endObject()
        // Required properties are checked in constructor argument order, so if several are
        // missing, the exception names the first of them, for example id before timestamp.
        return FamilyMemberGoApiDto(
            id = id ?: throw missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader),
            relationType = relationType ?: throw missingProperty("relationType", "relationType", reader),
            birthDate = birthDate,
            photoUrl = photoUrl,
            firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
            companyId = companyId ?: throw missingProperty("companyId", "companyId", reader),
            dateFromUtc = dateFromUtc ?: throw missingProperty("dateFromUtc", "dateFromUtc", reader),
            dateUntilUtc = dateUntilUtc,
            memberRemoteId = memberRemoteId ?: throw missingProperty("memberRemoteId", "memberRemoteId",
                reader),
            businessNumber = businessNumber,
            membershipName = membershipName,
            membershipExpiryDate = membershipExpiryDate,
            homeClubId = homeClubId ?: throw missingProperty("homeClubId", "homeClubId", reader)
        )
    }

    /**
     * A null input raises before beginObject, so in that case nothing is written to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: FamilyMemberGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all sixteen names in the same order as options, required and nullable properties
        // alike.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("relationType")
        stringAdapter.toJson(writer, value_.relationType)
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("dateFromUtc")
        stringAdapter.toJson(writer, value_.dateFromUtc)
        writer.name("dateUntilUtc")
        nullableStringAdapter.toJson(writer, value_.dateUntilUtc)
        writer.name("memberRemoteId")
        longAdapter.toJson(writer, value_.memberRemoteId)
        writer.name("businessNumber")
        nullableStringAdapter.toJson(writer, value_.businessNumber)
        writer.name("membershipName")
        nullableStringAdapter.toJson(writer, value_.membershipName)
        writer.name("membershipExpiryDate")
        nullableStringAdapter.toJson(writer, value_.membershipExpiryDate)
        writer.name("homeClubId")
        longAdapter.toJson(writer, value_.homeClubId)
        writer.endObject()
    }
}
