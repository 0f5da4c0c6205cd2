/*
 * Converts AccountPrivacySettingsGoApiDto to and from a JSON object with six keys: three
 * visibility booleans plus id, timestamp and isDeleted. toJson writes every key in a fixed order.
 * fromJson accepts keys in any order by matching them against the options table, and builds the
 * object only after the whole JSON object has been read. Two adapters are obtained from Moshi
 * once, at construction: one for booleans and one for longs, each shared by every field of its
 * type. All six fields are required and non-null, so an explicit null or an absent key makes
 * parsing throw.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountPrivacySettingsGoApiDtoJsonAdapter(moshi: Moshi)
    : JsonAdapter<AccountPrivacySettingsGoApiDto>() {

    /**
     * The position of each name is the index that selectName returns, so the order must match
     * branches 0 to 5 in fromJson; reordering or inserting a name without renumbering those
     * branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "showUserClassBookings", "showUserOnPerfectScoreLeaderboard",
            "showUserOnClubGamesLeaderboards", "id", "timestamp", "isDeleted"
        )

    /**
     * This one adapter serves all four boolean fields; the name passed is only that of the first
     * field using it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(),
            "showUserClassBookings"
        )

    /**
     * Shared by id and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType, emptySet(),
            "id"
        )

    override fun toJson(writer: JsonWriter, value_: AccountPrivacySettingsGoApiDto?) {
        // A null DTO cannot be written as an object; callers that need null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showUserClassBookings")
        booleanAdapter.toJson(writer, value_.showUserClassBookings)
        writer.name("showUserOnPerfectScoreLeaderboard")
        booleanAdapter.toJson(writer, value_.showUserOnPerfectScoreLeaderboard)
        writer.name("showUserOnClubGamesLeaderboards")
        booleanAdapter.toJson(writer, value_.showUserOnClubGamesLeaderboards)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }

    /**
     * The 52 is only an initial buffer capacity, and the text grows if it needs more room.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AccountPrivacySettingsGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountPrivacySettingsGoApiDto {
        // Each local starts null, so after the loop null means the key never appeared; an explicit
        // JSON null is rejected earlier, inside the loop.
        var showUserClassBookings: Boolean? = null
        var showUserOnPerfectScoreLeaderboard: Boolean? = null
        var showUserOnClubGamesLeaderboards: Boolean? = null
        var id: Long? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value; for
            // example, "id":1 followed by "id":2 leaves id = 2.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, for which selectName returns -1, are skipped together with
                    // their whole value, nested structures included, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails here at once, and the error names the
                // field and the reader's current path.
                0 -> showUserClassBookings =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showUserClassBookings", "showUserClassBookings", reader
                    )
                1 -> showUserOnPerfectScoreLeaderboard =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showUserOnPerfectScoreLeaderboard",
                        "showUserOnPerfectScoreLeaderboard", reader
                    )
                2 -> showUserOnClubGamesLeaderboards =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showUserOnClubGamesLeaderboards",
                        "showUserOnClubGamesLeaderboards", reader
                    )
                3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp", "timestamp", reader
                )
                5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isDeleted", "isDeleted", reader
                )
            }
        }
        // The object is closed before the presence checks, so a missing key is reported only after
        // all present keys have been consumed; for example, an object without "timestamp" parses
        // the other five values and then throws missingProperty for timestamp.
        reader.endObject()
        return AccountPrivacySettingsGoApiDto(
            showUserClassBookings = showUserClassBookings ?: throw Util.missingProperty(
                "showUserClassBookings", "showUserClassBookings", reader
            ),
            showUserOnPerfectScoreLeaderboard = showUserOnPerfectScoreLeaderboard ?: throw Util.missingProperty(
                "showUserOnPerfectScoreLeaderboard", "showUserOnPerfectScoreLeaderboard", reader
            ),
            showUserOnClubGamesLeaderboards = showUserOnClubGamesLeaderboards ?: throw Util.missingProperty(
                "showUserOnClubGamesLeaderboards", "showUserOnClubGamesLeaderboards", reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
        )
    }
}
