/*
 * Converts ProductProductCategoryGoApiDto to and from a JSON object. Reading walks the keys once,
 * routes each matched key by its index in the name table to a typed delegate, and skips unknown
 * keys. Construction waits until the object is closed, so all seven fields must be present and
 * non-null or reading throws. Writing emits the seven fields in table order using the Long,
 * Boolean and Int adapters fetched once from the Moshi instance.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductProductCategoryGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductProductCategoryGoApiDto>() {
  /**
   * The index of each name here is its branch number in fromJson, so "order" at 6 must stay in
   * step with the sixth branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companyId", "id", "isDeleted",
      "productCategoryId", "productId", "timestamp", "order")

  /**
   * This Long adapter is shared by companyId, id, productCategoryId, productId and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "companyId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  /**
   * Only `order` goes through the Int adapter, so a number too large for Int is left to that
   * delegate to reject rather than being read as Long.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  /**
   * A capacity of 52 equals the result length: 21 characters of prefix, 30 for the type name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ProductProductCategoryGoApiDto").append(')') }

  public override fun fromJson(reader: JsonReader): ProductProductCategoryGoApiDto {
    var companyId: Long? = null
    var id: Long? = null
    var isDeleted: Boolean? = null
    var productCategoryId: Long? = null
    var productId: Long? = null
    var timestamp: Long? = null
    var `order`: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Matched names are consumed by selectName, and each branch then reads exactly one value.
      when (reader.selectName(options)) {
        0 -> {
          companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId",
              reader)
        }
        1 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
              "isDeleted", reader)
        }
        3 -> {
          productCategoryId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "productCategoryId", "productCategoryId", reader)
        }
        4 -> {
          productId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId",
              reader)
        }
        5 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
              reader)
        }
        6 -> {
          // An explicit JSON null here fails immediately with unexpectedNull, before
          // missingProperty would ever be checked.
          `order` = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value means extra fields, even objects or arrays, never
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported here in argument order, so an object lacking both id and timestamp
    // reports id first.
    return ProductProductCategoryGoApiDto(
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        productCategoryId = productCategoryId ?: throw Util.missingProperty("productCategoryId",
            "productCategoryId", reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        `order` = `order` ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductProductCategoryGoApiDto?) {
    // Null input is rejected because the adapter always writes a full object, and nullable output
    // is left to nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("productCategoryId")
    longAdapter.toJson(writer, value_.productCategoryId)
    writer.name("productId")
    longAdapter.toJson(writer, value_.productId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("order")
    intAdapter.toJson(writer, value_.`order`)
    writer.endObject()
  }
}
