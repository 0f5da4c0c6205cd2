/*
 * Converts JSON objects to and from ClassTypeGoApiDto with Moshi. fromJson matches each key
 * against options and decodes its value into a local. It then builds the DTO either through the
 * plain constructor or through a cached reflective defaults constructor, depending on whether
 * description was seen. toJson writes all eight keys back through the same typed adapters. A
 * required field that is null or absent makes reading fail instead of giving a partial object.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClassTypeGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClassTypeGoApiDto>() {
    /**
     * The key order here fixes the indexes selectName returns, from companyId at 0 to
     * isAvailableInMobileApp at 7, and these match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "companyId", "name", "id", "timestamp", "isDeleted", "description",
            "photoUrl", "isAvailableInMobileApp",
        )

    /**
     * This one primitive Long adapter serves companyId, id and timestamp, even though its last
     * argument names only companyId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "companyId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(), "isDeleted",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailableInMobileApp")

    /**
     * The defaults constructor is looked up once and cached; a race between threads only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ClassTypeGoApiDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ClassTypeGoApiDto)"

    override fun fromJson(reader: JsonReader): ClassTypeGoApiDto {
        // Every local starts as null, so after the loop null means the key never appeared; a
        // duplicate key overwrites the earlier value.
        var companyId: Long? = null
        var name: String? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var description: String? = null
        var photoUrl: String? = null
        var isAvailableInMobileApp: Boolean? = null
        // Bit mask for the defaults constructor, starting with every bit set (-1); bit 5 (value
        // 32) belongs to description, the sixth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName returns -1, the unmatched name has not been consumed, so it
                    // is skipped before its value and the unknown key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null in a non-null field fails at once with unexpectedNull,
                    // naming the field and the reader's path.
                    companyId =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyId", "companyId",
                            reader,
                        )
                }

                1 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name",
                            reader,
                        )
                }

                2 -> {
                    id =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id", reader,
                        )
                }

                3 -> {
                    timestamp =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp", reader,
                        )
                }

                4 -> {
                    isDeleted =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isDeleted",
                            "isDeleted", reader,
                        )
                }

                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5 to record that description was supplied: -1 and -33 gives -33.
                    mask0 = mask0 and -33
                }

                6 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    isAvailableInMobileApp = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used directly.
        if (mask0 == -33) {
            // A required key that never appeared raises missingProperty, which is separate from
            // the unexpectedNull thrown for an explicit null.
            @Suppress("UNCHECKED_CAST")
            return ClassTypeGoApiDto(
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                description = description,
                photoUrl = photoUrl,
                isAvailableInMobileApp = isAvailableInMobileApp,
            )
        } else {
            // If description was absent, mask0 is still -1, and the Kotlin-generated constructor
            // that takes an Int mask and a marker lets the class supply its own default for
            // description.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ClassTypeGoApiDto> =
                this.constructorRef ?: ClassTypeGoApiDto::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The parameter types above must match the DTO's constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                description,
                photoUrl,
                isAvailableInMobileApp,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClassTypeGoApiDto?) {
        // A null DTO is refused here; wrapping the adapter with nullSafe() writes it as JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys always go out in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("isAvailableInMobileApp")
        nullableBooleanAdapter.toJson(writer, value_.isAvailableInMobileApp)
        writer.endObject()
    }
}
