/*
 * Converts ResendEmailConfirmationLinkParams to and from JSON, where emailId may be absent or
 * null. fromJson records in a bitmask which defaulted parameters were seen. It then either calls
 * the constructor directly or, when some were absent, calls the Kotlin synthetic defaults
 * constructor by reflection so the declared default applies.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResendEmailConfirmationLinkParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResendEmailConfirmationLinkParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emailId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "emailId")

  /**
   * Holds the defaults constructor after its first lookup, so later reads with absent keys skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<ResendEmailConfirmationLinkParams>? = null

  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(ResendEmailConfirmationLinkParams)") }

  public override fun fromJson(reader: JsonReader): ResendEmailConfirmationLinkParams {
    // All bits set means every defaulted parameter is still unset; bit 0 stands for emailId.
    var mask0 = -1
    var emailId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted here and still counts as set.
          emailId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input {"emailId":5} leaves 0xfffffffe and takes the direct call; input {} leaves
    // -1, so bit 0 stays set and the reflective path uses the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ResendEmailConfirmationLinkParams(
          emailId = emailId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ResendEmailConfirmationLinkParams> = this.constructorRef ?:
          ResendEmailConfirmationLinkParams::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments are the field values, the mask marking which defaults to apply, and null for
      // the marker parameter.
      localConstructor.newInstance(
          emailId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ResendEmailConfirmationLinkParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailId")
    nullableLongAdapter.toJson(writer, value.emailId)
    writer.endObject()
  }
}
