/*
 * Reads and writes GeneratePaymentLinkParams as a JSON object in which clubId and callbackUrl are
 * required and contractChargesIds and products are optional. fromJson copies each field into a
 * local and records in mask0 which optional keys appeared. After the object closes, it calls the
 * plain constructor when both keys appeared, and otherwise a cached reflective constructor that
 * applies the defaults. toJson passes all four names in turn to per-type adapters built once from
 * Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

internal class GeneratePaymentLinkParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeneratePaymentLinkParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clubId", "callbackUrl",
      "contractChargesIds", "products")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "clubId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "callbackUrl")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "contractChargesIds")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "products")

  @Volatile
  private var constructorRef: Constructor<GeneratePaymentLinkParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GeneratePaymentLinkParams)"

  override fun fromJson(reader: JsonReader): GeneratePaymentLinkParams {
    var clubId: Long? = null
    var callbackUrl: String? = null
    var contractChargesIds: List<Long>? = null
    var products: Map<String, Int>? = null
    // Bit 2 stands for contractChargesIds and bit 3 for products, matching their constructor
    // positions. A set bit means the key was absent and the default applies, and -1 starts with
    // every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clubId = longAdapter.fromJson(reader) ?: throw unexpectedNull("clubId", "clubId", reader)
        }
        1 -> {
          callbackUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("callbackUrl",
              "callbackUrl", reader)
        }
        2 -> {
          contractChargesIds = nullableListOfLongAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          products = nullableMapOfStringIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys were seen, because
    // bits 0 and 1 are never touched. For example, sending only contractChargesIds leaves
    // 0xfffffffb and takes the reflective path.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GeneratePaymentLinkParams(
          clubId = clubId ?: throw missingProperty("clubId", "clubId", reader),
          callbackUrl = callbackUrl ?: throw missingProperty("callbackUrl", "callbackUrl", reader),
          contractChargesIds = contractChargesIds,
          products = products
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GeneratePaymentLinkParams> =
          this.constructorRef ?:
          GeneratePaymentLinkParams::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up parameter list: four fields, then the mask, then null
      // for the marker slot. A missing clubId or callbackUrl still throws before construction.
      return localConstructor.newInstance(
          clubId ?: throw missingProperty("clubId", "clubId", reader),
          callbackUrl ?: throw missingProperty("callbackUrl", "callbackUrl", reader),
          contractChargesIds,
          products,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GeneratePaymentLinkParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names go to the writer, including the optional ones when their values are null.
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value_.clubId)
    writer.name("callbackUrl")
    stringAdapter.toJson(writer, value_.callbackUrl)
    writer.name("contractChargesIds")
    nullableListOfLongAdapter.toJson(writer, value_.contractChargesIds)
    writer.name("products")
    nullableMapOfStringIntAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
