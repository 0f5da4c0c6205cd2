/*
 * Converts between JSON objects and ClubGoApiDto with Moshi. fromJson matches each key against a
 * fixed name table and reads its value with a per-type delegate adapter. It also records in a
 * bitmask which of the four nullable properties (description, longitude, latitude, address) were
 * seen. When all four were seen it calls the constructor directly; otherwise it calls a
 * reflectively found constructor that takes the mask, so absent ones get their declared defaults.
 * toJson writes the eleven keys in a fixed order, and the one mutable field caches the reflected
 * constructor.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClubGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClubGoApiDto>() {
    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches in fromJson are keyed on those positions, so inserting a name shifts every later
     * index.
     */
    private val options: Options = Options.of("companyId", "name", "isHidden", "id",
            "timestamp", "isDeleted", "description", "longitude", "latitude", "address",
            "qrCodeSuffixConfig")
    /**
     * One Long delegate serves companyId, id and timestamp, just as stringAdapter serves both name
     * and qrCodeSuffixConfig, so each of these rejects a JSON null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "companyId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isHidden")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "longitude")
    private val nullableClubAddressGoApiDtoAdapter: JsonAdapter<ClubAddressGoApiDto?> =
            moshi.adapter(ClubAddressGoApiDto::class.java, emptySet(), "address")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; threads that race may
     * each do the lookup and overwrite the field with an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ClubGoApiDto>? = null
    override fun toString(): String = "GeneratedJsonAdapter(ClubGoApiDto)"

    override fun fromJson(reader: JsonReader): ClubGoApiDto {
        reader.beginObject()
        var companyId: Long? = null
        var name: String? = null
        var isHidden: Boolean? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var description: String? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var address: ClubAddressGoApiDto? = null
        var qrCodeSuffixConfig: String? = null
        // Starts with every bit set; a set bit tells the mask-taking constructor to use the
        // default for that parameter position, and reading a present optional key clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unrecognised key, so the key and its whole
                    // value are dropped and extra fields in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-null property fails here at once, while a key that never
                // appears fails only after the object ends; a repeated key keeps its last value.
                0 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
                    "companyId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> isHidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHidden",
                        "isHidden", reader)
                3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
                        "isDeleted", reader)
                6 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through instead of being replaced by the default.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    address = nullableClubAddressGoApiDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> qrCodeSuffixConfig = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qrCodeSuffixConfig", "qrCodeSuffixConfig", reader)
            }
        }
        reader.endObject()
        // -961 means all four optional properties (bits 6..9) were present
        if (mask0 == -961) {
            @Suppress("UNCHECKED_CAST")
            return ClubGoApiDto(
                    companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    isHidden = isHidden ?: throw Util.missingProperty("isHidden", "isHidden", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                    description = description,
                    longitude = longitude,
                    latitude = latitude,
                    address = address,
                    qrCodeSuffixConfig = qrCodeSuffixConfig ?: throw Util.missingProperty(
                            "qrCodeSuffixConfig", "qrCodeSuffixConfig", reader)
            )
        } else {
            // The cached constructor takes the eleven property types, then an Int mask and a
            // marker type; mask0 fills the Int and null fills the marker, and Kotlin's
            // default-argument handling then substitutes defaults for parameters whose bits are
            // still set.
            @Suppress("DEPRECATION")
            val constructor = this.constructorRef ?:
            ClubGoApiDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, Double::class.javaObjectType,
                    Double::class.javaObjectType, ClubAddressGoApiDto::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Required properties are still checked while building the argument list, so a missing
            // companyId throws before newInstance is invoked.
            @Suppress("UnusedPrivateMember")
            return constructor.newInstance(
                    companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    isHidden ?: throw Util.missingProperty("isHidden", "isHidden", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                    description, // Default parameter initialization
                    longitude, // Default parameter initialization
                    latitude, // Default parameter initialization
                    address, // Default parameter initialization
                    qrCodeSuffixConfig ?: throw Util.missingProperty("qrCodeSuffixConfig",
                            "qrCodeSuffixConfig", reader),
                    mask0, // Mask indicating which arguments are defaulted
                    null // Default constructor marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClubGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isHidden")
        booleanAdapter.toJson(writer, value_.isHidden)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        // Null optional properties still go through their nullable delegate; whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("address")
        nullableClubAddressGoApiDtoAdapter.toJson(writer, value_.address)
        writer.name("qrCodeSuffixConfig")
        stringAdapter.toJson(writer, value_.qrCodeSuffixConfig)
        writer.endObject()
    }
}
