/*
 * Converts between JSON objects and AccountNotificationsSettingsGoApiDto for Moshi. fromJson
 * matches each property name to an index in the options table, decodes the value with the shared
 * adapter for its type into a local, and calls the constructor once the object ends. The
 * constructor has no defaults, so there is no presence mask or reflected constructor, and every
 * property except the reminder minutes must appear with a non-null value. toJson writes all twelve
 * properties in the same fixed order that options lists.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AccountNotificationsSettingsGoApiDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AccountNotificationsSettingsGoApiDto>() {
    /**
     * The index of each name here is the branch number fromJson switches on, so adding or
     * reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "isClubNotificationsActive", "isBookingsNotificationsActive",
            "isClubGamesAndGoalsNotificationsActive", "isDealsAndOffersNotificationsActive",
            "isSmsNotificationsChannelActive", "isEmailNotificationsChannelActive",
            "isPushNotificationsChannelActive", "isClassReminderActive",
            "minutesBeforeClassReminderConfiguration", "timestamp", "isDeleted")

    /**
     * Used for both id and timestamp; the name given only labels error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One adapter serves all nine boolean properties, each of which rejects null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isClubNotificationsActive")

    /**
     * javaObjectType asks for the boxed Integer type, so the adapter can yield null instead of
     * failing on a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minutesBeforeClassReminderConfiguration")

    @Override
    public override fun toString(): String {
        // The capacity of 58 matches the length of the text.
        return buildString(58) { append("GeneratedJsonAdapter(AccountNotificationsSettingsGoApiDto)") }
    }

    @Override
    public override fun fromJson(reader: JsonReader): AccountNotificationsSettingsGoApiDto {
        // Each local starts null, which fromJson later treats as absent; if a name appears twice,
        // the last value wins.
        var id: Long? = null
        var isClubNotificationsActive: Boolean? = null
        var isBookingsNotificationsActive: Boolean? = null
        var isClubGamesAndGoalsNotificationsActive: Boolean? = null
        var isDealsAndOffersNotificationsActive: Boolean? = null
        var isSmsNotificationsChannelActive: Boolean? = null
        var isEmailNotificationsChannelActive: Boolean? = null
        var isPushNotificationsChannelActive: Boolean? = null
        var isClassReminderActive: Boolean? = null
        var minutesBeforeClassReminderConfiguration: Int? = null
        var timestamp: Long? = null
        var isDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for names outside options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown properties are skipped whole, so new server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required property fails here at once with unexpectedNull,
                // naming the property.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> isClubNotificationsActive = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isClubNotificationsActive", "isClubNotificationsActive",
                        reader)

                2 -> isBookingsNotificationsActive = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isBookingsNotificationsActive",
                        "isBookingsNotificationsActive", reader)

                3 -> isClubGamesAndGoalsNotificationsActive = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("isClubGamesAndGoalsNotificationsActive",
                        "isClubGamesAndGoalsNotificationsActive", reader)

                4 -> isDealsAndOffersNotificationsActive = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isDealsAndOffersNotificationsActive",
                        "isDealsAndOffersNotificationsActive", reader)

                5 -> isSmsNotificationsChannelActive = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isSmsNotificationsChannelActive",
                        "isSmsNotificationsChannelActive", reader)

                6 -> isEmailNotificationsChannelActive = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isEmailNotificationsChannelActive",
                        "isEmailNotificationsChannelActive", reader)

                7 -> isPushNotificationsChannelActive = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isPushNotificationsChannelActive",
                        "isPushNotificationsChannelActive", reader)

                8 -> isClassReminderActive = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("isClassReminderActive", "isClassReminderActive", reader)

                // This is the only property that accepts null; an explicit null and an absent name
                // both give null in the result.
                9 -> minutesBeforeClassReminderConfiguration = nullableIntAdapter.fromJson(reader)
                10 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp",
                        "timestamp", reader)

                11 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted",
                        "isDeleted", reader)
            }
        }
        // The object must be fully read before construction, because each required local is
        // checked only now.
        reader.endObject()
        // Checked in parameter order, so with several properties absent the error names the first
        // one missing, for example id before timestamp.
        return AccountNotificationsSettingsGoApiDto(
                id = id ?: throw missingProperty("id", "id", reader),
                isClubNotificationsActive = isClubNotificationsActive ?: throw
                        missingProperty("isClubNotificationsActive", "isClubNotificationsActive",
                        reader),
                isBookingsNotificationsActive = isBookingsNotificationsActive ?: throw
                        missingProperty("isBookingsNotificationsActive",
                        "isBookingsNotificationsActive", reader),
                isClubGamesAndGoalsNotificationsActive =
                        isClubGamesAndGoalsNotificationsActive ?: throw
                        missingProperty("isClubGamesAndGoalsNotificationsActive",
                        "isClubGamesAndGoalsNotificationsActive", reader),
                isDealsAndOffersNotificationsActive = isDealsAndOffersNotificationsActive ?:
                        throw missingProperty("isDealsAndOffersNotificationsActive",
                        "isDealsAndOffersNotificationsActive", reader),
                isSmsNotificationsChannelActive = isSmsNotificationsChannelActive ?: throw
                        missingProperty("isSmsNotificationsChannelActive",
                        "isSmsNotificationsChannelActive", reader),
                isEmailNotificationsChannelActive = isEmailNotificationsChannelActive ?: throw
                        missingProperty("isEmailNotificationsChannelActive",
                        "isEmailNotificationsChannelActive", reader),
                isPushNotificationsChannelActive = isPushNotificationsChannelActive ?: throw
                        missingProperty("isPushNotificationsChannelActive",
                        "isPushNotificationsChannelActive", reader),
                isClassReminderActive = isClassReminderActive ?: throw
                        missingProperty("isClassReminderActive", "isClassReminderActive", reader),
                minutesBeforeClassReminderConfiguration = minutesBeforeClassReminderConfiguration,
                timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                isDeleted = isDeleted ?: throw missingProperty("isDeleted", "isDeleted", reader)
        )
    }

    @Override
    public override
                fun toJson(writer: JsonWriter,
            value_: AccountNotificationsSettingsGoApiDto?) {
        // Rejects null rather than writing a JSON null; wrapping the adapter with nullSafe()
        // handles null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the order of options.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("isClubNotificationsActive")
        booleanAdapter.toJson(writer, value_.isClubNotificationsActive)
        writer.name("isBookingsNotificationsActive")
        booleanAdapter.toJson(writer, value_.isBookingsNotificationsActive)
        writer.name("isClubGamesAndGoalsNotificationsActive")
        booleanAdapter.toJson(writer, value_.isClubGamesAndGoalsNotificationsActive)
        writer.name("isDealsAndOffersNotificationsActive")
        booleanAdapter.toJson(writer, value_.isDealsAndOffersNotificationsActive)
        writer.name("isSmsNotificationsChannelActive")
        booleanAdapter.toJson(writer, value_.isSmsNotificationsChannelActive)
        writer.name("isEmailNotificationsChannelActive")
        booleanAdapter.toJson(writer, value_.isEmailNotificationsChannelActive)
        writer.name("isPushNotificationsChannelActive")
        booleanAdapter.toJson(writer, value_.isPushNotificationsChannelActive)
        writer.name("isClassReminderActive")
        booleanAdapter.toJson(writer, value_.isClassReminderActive)
        writer.name("minutesBeforeClassReminderConfiguration")
        // A null reminder value goes to the writer as null; the writer's serializeNulls setting
        // decides whether the name is kept.
        nullableIntAdapter.toJson(writer, value_.minutesBeforeClassReminderConfiguration)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }
}
