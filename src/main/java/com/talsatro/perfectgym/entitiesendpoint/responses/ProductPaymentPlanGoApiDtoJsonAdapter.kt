/*
 * Converts ProductPaymentPlanGoApiDto to and from a JSON object using Moshi's streaming reader and
 * writer. Reading matches each key against a fixed name table and fills one nullable local per
 * field. Unknown keys are skipped. The object is built only after the closing brace, and reading
 * fails if any of the six fields is missing or explicitly null. Writing emits all six fields in a
 * fixed order through the same two delegate adapters.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductPaymentPlanGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductPaymentPlanGoApiDto>() {
  /**
   * Positions in this list are the branch numbers in fromJson, from id at 0 to timestamp at 5, so
   * reordering it without renumbering the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "companyId",
      "paymentPlanId", "productId", "isDeleted", "timestamp")

  /**
   * This single Long adapter is looked up once and serves all five Long fields, not only id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  /**
   * A capacity of 48 is exactly the result length: 21 characters of prefix, 26 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProductPaymentPlanGoApiDto").append(')') }

  /**
   * A key that appears twice keeps its last value, because each branch simply overwrites its
   * local.
   */
  public override fun fromJson(reader: JsonReader): ProductPaymentPlanGoApiDto {
    var id: Long? = null
    var companyId: Long? = null
    var paymentPlanId: Long? = null
    var productId: Long? = null
    var isDeleted: Boolean? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
              "companyId", reader)
        }
        2 -> {
          paymentPlanId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentPlanId",
              "paymentPlanId", reader)
        }
        3 -> {
          productId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        4 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
              "isDeleted", reader)
        }
        5 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name is consumed first and then its
          // whole value, nested or not, which keeps the loop aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is detected only here: a local still null after the loop was never present, and the
    // first such field in this argument order raises the error.
    return ProductPaymentPlanGoApiDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        paymentPlanId = paymentPlanId ?: throw Util.missingProperty("paymentPlanId", "paymentPlanId",
            reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductPaymentPlanGoApiDto?) {
    // Null is refused outright, so callers needing null output must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("paymentPlanId")
    longAdapter.toJson(writer, value_.paymentPlanId)
    writer.name("productId")
    longAdapter.toJson(writer, value_.productId)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
