/*
 * Converts ClassWhoIsInGoApiDto to and from JSON with Moshi, reading names through an index table
 * into local nullables and building the object after the closing brace. The eight required
 * properties throw on explicit null or absence. The four optional strings accept null, and whether
 * their key appeared is tracked as bits in mask0. When every optional key appeared, the plain
 * constructor is called; otherwise Kotlin's default-argument constructor is looked up by
 * reflection once, cached in constructorRef, and passed the mask so the class's own defaults fill
 * the missing ones. toJson writes all twelve properties in table order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ClassWhoIsInGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClassWhoIsInGoApiDto>() {

    /**
     * Each name's index equals its when branch in fromJson and, for indices 8 to 11, the
     * constructor parameter position whose mask bit is cleared. Reorder these together, or values
     * and defaults go to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName",
        "isStandby",
        "isCanceled",
        "classId",
        "companyId",
        "id",
        "timestamp",
        "isDeleted",
        "nickName",
        "lastName",
        "photoUrl",
        "instagramUrl"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isStandby")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "classId")

    /**
     * String? delegate shared by the four optional properties so a JSON null is accepted for them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nickName")

    /**
     * Cache of the reflective default-argument constructor, filled on first need. Volatile makes a
     * stored reference visible to other threads. Two threads racing on the first lookup each find
     * the constructor and one write overwrites the other, leaving an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<ClassWhoIsInGoApiDto>? = null

    /**
     * Capacity 42 equals the result's length: 21 for the prefix, 20 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ClassWhoIsInGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ClassWhoIsInGoApiDto {
        var firstName: String? = null
        var isStandby: Boolean? = null
        var isCanceled: Boolean? = null
        var classId: Long? = null
        var companyId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var nickName: String? = null
        var lastName: String? = null
        var photoUrl: String? = null
        var instagramUrl: String? = null
        // Starts with all 32 bits set, meaning every parameter uses its default. Each optional key
        // read clears its parameter's bit whatever the value, so an explicit null still counts as
        // supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "firstName", reader
                    )
                }
                1 -> {
                    isStandby = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isStandby", "isStandby", reader
                    )
                }
                2 -> {
                    isCanceled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCanceled", "isCanceled", reader
                    )
                }
                3 -> {
                    classId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classId", "classId", reader
                    )
                }
                4 -> {
                    companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyId", "companyId", reader
                    )
                }
                5 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                }
                7 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDeleted", "isDeleted", reader
                    )
                }
                8 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 8).inv()
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 9).inv()
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 10).inv()
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    instagramUrl = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 11).inv()
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were read, so the primary constructor can be used.
        if (mask0 == 0xfffff0ff.toInt()) {
            // Reached only when mask0 is 0xfffff0ff, that is -1 with bits 8 to 11 cleared by
            // reading nickName, lastName, photoUrl and instagramUrl; required properties are still
            // checked one by one here.
            return ClassWhoIsInGoApiDto(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                isStandby = isStandby ?: throw Util.missingProperty("isStandby", "isStandby", reader),
                isCanceled = isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled", reader),
                classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                nickName = nickName,
                lastName = lastName,
                photoUrl = photoUrl,
                instagramUrl = instagramUrl
            )
        }
        // Reached when at least one optional key was absent; for example, reading only nickName
        // gives 0xfffffeff, leaving bits 9 to 11 set.
        var localConstructor: Constructor<ClassWhoIsInGoApiDto>? = constructorRef
        if (localConstructor == null) {
            // Looks up the synthetic constructor taking the twelve properties in declaration
            // order, then an Int mask and a marker; the primitive types must match exactly or the
            // lookup throws NoSuchMethodException.
            localConstructor = ClassWhoIsInGoApiDto::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // Values for parameters whose mask bit is still set are replaced by the class's defaults,
        // so the nulls passed for absent keys do not decide those fields. Bits 0 to 7 stay set,
        // but those parameters have no default, so their passed values are used. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            isStandby ?: throw Util.missingProperty("isStandby", "isStandby", reader),
            isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled", reader),
            classId ?: throw Util.missingProperty("classId", "classId", reader),
            companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            nickName,
            lastName,
            photoUrl,
            instagramUrl,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClassWhoIsInGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("isStandby")
        booleanAdapter.toJson(writer, value_.isStandby)
        writer.name("isCanceled")
        booleanAdapter.toJson(writer, value_.isCanceled)
        writer.name("classId")
        longAdapter.toJson(writer, value_.classId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("nickName")
        // The optional strings go through the nullable delegate, so a null one is written as JSON
        // null or omitted according to the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("instagramUrl")
        nullableStringAdapter.toJson(writer, value_.instagramUrl)
        writer.endObject()
    }
}
