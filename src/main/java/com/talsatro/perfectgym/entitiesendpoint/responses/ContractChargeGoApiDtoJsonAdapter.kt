/*
 * Converts ContractChargeGoApiDto to and from JSON. fromJson reads each field into a nullable
 * local and uses mask0 to record which defaulted parameters (dueDate, description, type) appeared.
 * Once the object closes, it checks the required fields and chooses how to build the object. If
 * all three defaulted keys were seen, it calls the constructor directly. Otherwise it passes the
 * mask to the synthetic defaults constructor, which it looks up by reflection once and caches in
 * constructorRef. toJson writes every property in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ContractChargeGoApiDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContractChargeGoApiDto>() {
  /**
   * Each name's position in this list is the integer selectName returns, so the numbered branches
   * in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dueDate", "amountGross",
      "toPay", "description", "type", "contractId", "accountId", "companyId", "remoteAccountId",
      "id", "timestamp", "isDeleted")

  /**
   * One adapter per value type serves every property of that type, so dueDate, description and
   * type all read and write through this one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dueDate")

  private val moneyGoApiDtoAdapter: JsonAdapter<MoneyGoApiDto> =
      moshi.adapter(MoneyGoApiDto::class.java, emptySet(), "amountGross")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "contractId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDeleted")

  @Volatile
  private var constructorRef: Constructor<ContractChargeGoApiDto>? = null

  public override fun fromJson(reader: JsonReader): ContractChargeGoApiDto {
    var dueDate: String? = null
    var amountGross: MoneyGoApiDto? = null
    var toPay: MoneyGoApiDto? = null
    var description: String? = null
    var type: String? = null
    var contractId: Long? = null
    var accountId: Long? = null
    var companyId: Long? = null
    var remoteAccountId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    // A set bit means "use the default" for the constructor parameter at that position, so
    // starting at -1 treats every parameter as defaulted until its key is seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dueDate = nullableStringAdapter.fromJson(reader)
          // The bit is cleared whenever the key is present, even if its value is JSON null, so an
          // explicit null counts as supplied rather than defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Required properties reject an explicit null immediately, but an absent key only fails
        // after the object ends; a key repeated in the input overwrites the earlier value.
        1 -> amountGross =
            moneyGoApiDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountGross",
                "amountGross", reader)
        2 -> toPay = moneyGoApiDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toPay", "toPay",
            reader)
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Bit 3 matches description's position among the constructor parameters, just as bit 4
          // below matches type.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> contractId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId", "contractId", reader)
        6 -> accountId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
        7 -> companyId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
        8 -> remoteAccountId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteAccountId",
                "remoteAccountId", reader)
        9 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        10 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        11 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isDeleted", "isDeleted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe6 is -1 with bits 0, 3 and 4 cleared, so the test holds only when dueDate,
    // description and type were all present. For example, input lacking description leaves mask0
    // at 0xffffffee with bit 3 still set, so the reflective branch runs and the constructor
    // supplies description's default.
    if (mask0 == 0xffffffe6.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContractChargeGoApiDto(
          dueDate = dueDate,
          amountGross = amountGross ?: throw Util.missingProperty("amountGross", "amountGross",
              reader),
          toPay = toPay ?: throw Util.missingProperty("toPay", "toPay", reader),
          description = description,
          type = type,
          contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader),
          accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
          companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          remoteAccountId = remoteAccountId ?: throw Util.missingProperty("remoteAccountId",
              "remoteAccountId", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContractChargeGoApiDto> = this.constructorRef ?:
          ContractChargeGoApiDto::class.java.getDeclaredConstructor(String::class.java,
          MoneyGoApiDto::class.java, MoneyGoApiDto::class.java, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup lists the parameter types in declaration order, followed by an Int mask and
        // the marker type; storing the result lets the next call reuse it.
        this.constructorRef = it
      }
      // Arguments must follow that same parameter order and end with the mask and a null marker;
      // required values are still checked here, so a missing one throws before newInstance runs.
      return localConstructor.newInstance(
          /* dueDate = */ dueDate,
          /* amountGross = */ amountGross ?: throw Util.missingProperty("amountGross", "amountGross",
              reader),
          /* toPay = */ toPay ?: throw Util.missingProperty("toPay", "toPay", reader),
          /* description = */ description,
          /* type = */ type,
          /* contractId = */ contractId ?: throw Util.missingProperty("contractId", "contractId",
              reader),
          /* accountId = */ accountId ?: throw Util.missingProperty("accountId", "accountId",
              reader),
          /* companyId = */ companyId ?: throw Util.missingProperty("companyId", "companyId",
              reader),
          /* remoteAccountId = */ remoteAccountId ?: throw
              Util.missingProperty("remoteAccountId", "remoteAccountId", reader),
          /* id = */ id ?: throw Util.missingProperty("id", "id", reader),
          /* timestamp = */ timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          /* isDeleted = */ isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted",
              reader),
          /* mask0 = */ mask0,
          /* constructorMarker = */ null
      )
    }
  }

  /**
   * Every key is written even when a nullable string is null, and the key order matches the
   * options table.
   */
  public override fun toJson(writer: JsonWriter, value_: ContractChargeGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dueDate")
    nullableStringAdapter.toJson(writer, value_.dueDate)
    writer.name("amountGross")
    moneyGoApiDtoAdapter.toJson(writer, value_.amountGross)
    writer.name("toPay")
    moneyGoApiDtoAdapter.toJson(writer, value_.toPay)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("contractId")
    longAdapter.toJson(writer, value_.contractId)
    writer.name("accountId")
    longAdapter.toJson(writer, value_.accountId)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("remoteAccountId")
    longAdapter.toJson(writer, value_.remoteAccountId)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length of the finished text.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ContractChargeGoApiDto").append(')') }
}
