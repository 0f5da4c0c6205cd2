/*
 * Converts RemoteAccountGoApiDto to and from JSON objects with Moshi. It routes eight required
 * Long and Boolean fields through two shared primitive adapters and businessNumber through a
 * nullable String adapter. fromJson reads keys in any order into nullable locals, skips unknown
 * ones, and calls the constructor once the object is closed; a missing or null required field
 * throws. businessNumber alone may be null or absent, and both cases give null, so a plain
 * constructor call is enough. toJson writes all nine fields in table order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class RemoteAccountGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAccountGoApiDto>() {

    /**
     * selectName returns a position in this list, so 0 is accountId and 8 is businessNumber;
     * reordering it means renumbering the when branches in fromJson.
     */
    private val options: Options = Options.of(
        "accountId",
        "companyId",
        "homeClubId",
        "isSelected",
        "id",
        "timestamp",
        "isDeleted",
        "remoteId",
        "businessNumber"
    )

    /**
     * One adapter serves accountId, companyId, homeClubId, id, timestamp and remoteId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "accountId"
    )

    /**
     * Shared by isSelected and isDeleted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isSelected"
    )

    /**
     * Accepts a JSON null for businessNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "businessNumber")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(RemoteAccountGoApiDto)") }

    override fun fromJson(reader: JsonReader): RemoteAccountGoApiDto {
        reader.beginObject()
        var accountId: Long? = null
        var companyId: Long? = null
        var homeClubId: Long? = null
        var isSelected: Boolean? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        var remoteId: Long? = null
        var businessNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here instead of being stored, so a null local can only mean
                // the key was not seen.
                0 -> accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                1 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                2 -> homeClubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeClubId", "homeClubId", reader)
                3 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                6 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                7 -> remoteId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteId", "remoteId", reader)
                // No null check: an explicit null and an absent key both leave businessNumber
                // null.
                8 -> businessNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required locals that are still null throw missingProperty; businessNumber is passed
        // through as read.
        return RemoteAccountGoApiDto(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            homeClubId = homeClubId ?: throw Util.missingProperty("homeClubId", "homeClubId", reader),
            isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            remoteId = remoteId ?: throw Util.missingProperty("remoteId", "remoteId", reader),
            businessNumber = businessNumber,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAccountGoApiDto?) {
        // Null input throws; wrap the adapter with nullSafe() to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("homeClubId")
        longAdapter.toJson(writer, value_.homeClubId)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("remoteId")
        longAdapter.toJson(writer, value_.remoteId)
        writer.name("businessNumber")
        nullableStringAdapter.toJson(writer, value_.businessNumber)
        writer.endObject()
    }
}
