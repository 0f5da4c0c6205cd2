/*
 * Converts ContractGoApiDto to and from a JSON object with Moshi, reading twelve named keys and
 * writing them back in a fixed order. fromJson records each known key in a nullable local, rejects
 * explicit nulls for the Long and Boolean fields, and tracks in mask1 which of startDate,
 * cancelDate and endDate were present. If all three were present it calls the primary constructor
 * directly. Otherwise it looks up, caches in constructorRef and invokes through reflection the
 * constructor that takes a trailing bitmask. toJson writes every property through the same three
 * delegate adapters.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ContractGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContractGoApiDto>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the numbered branches in fromJson (0 is status, 11 is endDate).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "accountId",
            "companyId", "remoteAccountId", "paymentPlanId", "id", "timestamp", "isDeleted",
            "isAdditional", "startDate", "cancelDate", "endDate")

    /**
     * Shared by status and the three date fields. A JSON null is passed through as Kotlin null for
     * all four.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Shared by the six Long fields. A null result is rejected by each caller through
     * Util.unexpectedNull, so a JSON null fails instead of becoming a value.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "accountId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isDeleted")

    @Volatile
    private var constructorRef: Constructor<ContractGoApiDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ContractGoApiDto)"

    /**
     * A local left null means its key never appeared. That state is checked only after the object
     * ends, so keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): ContractGoApiDto {
        reader.beginObject()
        var status: String? = null
        var accountId: Long? = null
        var companyId: Long? = null
        var remoteAccountId: Long? = null
        var paymentPlanId: Long? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var isAdditional: Boolean? = null
        var startDate: String? = null
        var cancelDate: String? = null
        var endDate: String? = null
        // All bits start set. Reading startDate, cancelDate or endDate clears bit 9, 10 or 11
        // (0x200, 0x400, 0x800), so the mask records which of those keys were present.
        var mask1 = -1
        while (reader.hasNext()) {
            // An unknown key returns -1, and its name and value are both skipped. A repeated known
            // key overwrites the earlier value, so the last one wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // This throw handles a key that is present with a null value. A key that never
                    // appears is reported later by Util.missingProperty.
                    accountId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
                            "accountId", reader)
                }
                2 -> {
                    companyId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
                            "companyId", reader)
                }
                3 -> {
                    remoteAccountId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteAccountId",
                            "remoteAccountId", reader)
                }
                4 -> {
                    paymentPlanId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentPlanId",
                            "paymentPlanId", reader)
                }
                5 -> {
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                6 -> {
                    timestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                }
                7 -> {
                    isDeleted = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
                            "isDeleted", reader)
                }
                8 -> {
                    isAdditional = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdditional",
                            "isAdditional", reader)
                }
                9 -> {
                    startDate = this.nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the null is kept rather than
                    // replaced by a default.
                    mask1 = mask1 and 0x00000200.inv()
                }
                10 -> {
                    cancelDate = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000400.inv()
                }
                11 -> {
                    endDate = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were read, so the primary constructor can be used directly
        return if (mask1 == 0xFFFFF1FF.toInt()) {
            @Suppress("UNCHECKED_CAST") ContractGoApiDto(
                status,
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                remoteAccountId ?: throw Util.missingProperty("remoteAccountId", "remoteAccountId",
                        reader),
                paymentPlanId ?: throw Util.missingProperty("paymentPlanId", "paymentPlanId", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                isAdditional ?: throw Util.missingProperty("isAdditional", "isAdditional", reader),
                startDate,
                cancelDate,
                endDate
            )
        } else {
            // The parameter list is the twelve property types in declaration order, then an Int
            // mask, then Kotlin's default-constructor marker. If ContractGoApiDto's constructor
            // changes, this list must change with it, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<ContractGoApiDto> = this.constructorRef ?:
                    ContractGoApiDto::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The required fields are still checked here. mask1 is passed so that, by Kotlin's
            // default-argument convention, each set bit makes the matching parameter take its
            // default. The marker argument is always null.
            localConstructor.newInstance(
                status,
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                remoteAccountId ?: throw Util.missingProperty("remoteAccountId", "remoteAccountId",
                        reader),
                paymentPlanId ?: throw Util.missingProperty("paymentPlanId", "paymentPlanId", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
                isAdditional ?: throw Util.missingProperty("isAdditional", "isAdditional", reader),
                startDate,
                cancelDate,
                endDate,
                mask1,
                null
            )
        }
    }

    /**
     * A null value is rejected; a nullable value must go through nullSafe(). For the nullable
     * String fields, the writer's serializeNulls setting decides whether a null-valued key is
     * emitted.
     */
    override fun toJson(writer: JsonWriter, value_: ContractGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.name("accountId")
        this.longAdapter.toJson(writer, value_.accountId)
        writer.name("companyId")
        this.longAdapter.toJson(writer, value_.companyId)
        writer.name("remoteAccountId")
        this.longAdapter.toJson(writer, value_.remoteAccountId)
        writer.name("paymentPlanId")
        this.longAdapter.toJson(writer, value_.paymentPlanId)
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        this.booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("isAdditional")
        this.booleanAdapter.toJson(writer, value_.isAdditional)
        writer.name("startDate")
        this.nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("cancelDate")
        this.nullableStringAdapter.toJson(writer, value_.cancelDate)
        writer.name("endDate")
        this.nullableStringAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
