/*
 * Converts ClientApplicationInfo to and from JSON while keeping the class's default values for
 * keys absent from the input. fromJson records in a bit mask which of the two fields were seen. If
 * both were seen it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef. toJson always writes both names
 * in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientApplicationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientApplicationInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "whiteLabelId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Looked up on the first input that lacks a key, then reused. Concurrent first calls may each
     * look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef:
        Constructor<ClientApplicationInfo>? = null

    override fun fromJson(reader: JsonReader): ClientApplicationInfo {
        var type: String? = null
        var whiteLabelId: String? = null
        // All bits set means every field is still missing; bit 0 stands for type and bit 1 for
        // whiteLabelId.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed to the
                    // constructor rather than the default.
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    whiteLabelId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, -1 and ~1 and ~2 gives 0xfffffffc, so the plain constructor is
        // used. With only type read, the mask is 0xfffffffe, and the defaults constructor fills in
        // whiteLabelId.
        if (mask == 0xfffffffc.toInt()) {
            return ClientApplicationInfo(
                type = type,
                whiteLabelId = whiteLabelId
            )
        } else {
          val localConstructor: Constructor<ClientApplicationInfo> =
              this.constructorRef ?:
                  ClientApplicationInfo::class.java.getDeclaredConstructor(
                      String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                      .also { this.constructorRef = it }
            return localConstructor.newInstance(
                type,
                whiteLabelId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClientApplicationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("whiteLabelId")
        nullableStringAdapter.toJson(writer, value_.whiteLabelId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientApplicationInfo)"
}
