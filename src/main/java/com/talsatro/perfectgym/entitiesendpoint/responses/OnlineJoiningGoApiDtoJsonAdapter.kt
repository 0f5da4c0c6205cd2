/*
 * Converts OnlineJoiningGoApiDto to and from JSON with Moshi. The single optional key is tracked
 * in bit 0 of a mask. If the key appeared, the constructor gets its value directly; if not, a
 * cached reflected default-argument constructor applies the default.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineJoiningGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnlineJoiningGoApiDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onlineJoiningUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "onlineJoiningUrl")

  @Volatile
  private var constructorRef: Constructor<OnlineJoiningGoApiDto>? = null

  override fun fromJson(reader: JsonReader): OnlineJoiningGoApiDto? {
    var result: OnlineJoiningGoApiDto? = null
    reader.beginObject()
    // Bit 0 stands for onlineJoiningUrl, the constructor's only parameter.
    var mask0 = -1
    var onlineJoiningUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          onlineJoiningUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // For example, {} leaves mask0 at -1 and takes the else branch. {"onlineJoiningUrl":null}
    // clears bit 0, giving 0xfffffffe, and passes null directly.
    if (mask0 == 0xfffffffe.toInt()) {
      result = OnlineJoiningGoApiDto(
          onlineJoiningUrl = onlineJoiningUrl
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OnlineJoiningGoApiDto> = this.constructorRef ?:
          OnlineJoiningGoApiDto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 still has bit 0 set here, which tells the constructor to use the parameter's
      // default. The trailing null fills the marker slot.
      result = localConstructor.newInstance(
          onlineJoiningUrl,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: OnlineJoiningGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onlineJoiningUrl")
    nullableStringAdapter.toJson(writer, value_.onlineJoiningUrl)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OnlineJoiningGoApiDto").append(')') }
}
