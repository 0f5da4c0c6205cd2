/*
 * Converts UpdateAccountNotificationsSettingsParams to and from a JSON object with Moshi, one
 * field at a time and without reflection. The constructor gets one shared Boolean adapter and one
 * Int adapter from the Moshi instance, and both directions pass every field through them. toJson
 * writes all nine properties in a fixed order. fromJson collects them into nullable locals in
 * whatever order the keys arrive, then builds the data class only after the whole object has been
 * read. A JSON null for any field fails at once, while a missing field fails only at the end.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateAccountNotificationsSettingsParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAccountNotificationsSettingsParams>() {
    /**
     * selectName matches keys against this table. The position of each name is the index that the
     * when branches in fromJson test, so reordering this list without renumbering those branches
     * would assign values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isBookingsNotificationsActive", "isClassReminderActive",
            "isClubGamesAndGoalsNotificationsActive", "isClubNotificationsActive",
            "isDealsAndOffersNotificationsActive", "isEmailNotificationsChannelActive",
            "isPushNotificationsChannelActive", "isSmsNotificationsChannelActive",
            "minutesBeforeClassReminderConfiguration")
    /**
     * One adapter serves all eight Boolean properties; the trailing name is only the field label
     * passed with the lookup, taken here from the first Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isBookingsNotificationsActive")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "minutesBeforeClassReminderConfiguration")
    public override fun toJson(writer: JsonWriter, value_: UpdateAccountNotificationsSettingsParams?) {
        // Accepts only non-null values: a null throws instead of writing JSON null, so callers
        // that need nullable output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written unconditionally, giving one object with all nine keys, the
        // booleans followed by e.g. "minutesBeforeClassReminderConfiguration": 15.
        writer.beginObject()
        writer.name("isBookingsNotificationsActive")
        booleanAdapter.toJson(writer, value_.isBookingsNotificationsActive)
        writer.name("isClassReminderActive")
        booleanAdapter.toJson(writer, value_.isClassReminderActive)
        writer.name("isClubGamesAndGoalsNotificationsActive")
        booleanAdapter.toJson(writer, value_.isClubGamesAndGoalsNotificationsActive)
        writer.name("isClubNotificationsActive")
        booleanAdapter.toJson(writer, value_.isClubNotificationsActive)
        writer.name("isDealsAndOffersNotificationsActive")
        booleanAdapter.toJson(writer, value_.isDealsAndOffersNotificationsActive)
        writer.name("isEmailNotificationsChannelActive")
        booleanAdapter.toJson(writer, value_.isEmailNotificationsChannelActive)
        writer.name("isPushNotificationsChannelActive")
        booleanAdapter.toJson(writer, value_.isPushNotificationsChannelActive)
        writer.name("isSmsNotificationsChannelActive")
        booleanAdapter.toJson(writer, value_.isSmsNotificationsChannelActive)
        writer.name("minutesBeforeClassReminderConfiguration")
        intAdapter.toJson(writer, value_.minutesBeforeClassReminderConfiguration)
        writer.endObject()
    }

    /**
     * The capacity 62 is exactly the length of the returned text, so the builder never has to
     * grow.
     */
    public override fun toString(): String =
        buildString(62) { append("GeneratedJsonAdapter(UpdateAccountNotificationsSettingsParams)") }

    /**
     * Reads one JSON object whose keys may come in any order, and ignores unknown keys. If a key
     * repeats, the later value overwrites the earlier one, because each branch simply reassigns
     * its local.
     */
    public override fun fromJson(reader: JsonReader): UpdateAccountNotificationsSettingsParams? {
        // These nullable locals record which keys were seen: null means not yet read, which the
        // constructor call below turns into a missing-property error.
        var isBookingsNotificationsActive: Boolean? = null
        var isClassReminderActive: Boolean? = null
        var isClubGamesAndGoalsNotificationsActive: Boolean? = null
        var isClubNotificationsActive: Boolean? = null
        var isDealsAndOffersNotificationsActive: Boolean? = null
        var isEmailNotificationsChannelActive: Boolean? = null
        var isPushNotificationsChannelActive: Boolean? = null
        var isSmsNotificationsChannelActive: Boolean? = null
        var minutesBeforeClassReminderConfiguration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, naming the property and the
                // reader's path, instead of being treated as absent.
                0 -> isBookingsNotificationsActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isBookingsNotificationsActive",
                    "isBookingsNotificationsActive", reader)

                1 -> isClassReminderActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isClassReminderActive",
                    "isClassReminderActive", reader)

                2 -> isClubGamesAndGoalsNotificationsActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isClubGamesAndGoalsNotificationsActive",
                    "isClubGamesAndGoalsNotificationsActive", reader)

                3 -> isClubNotificationsActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isClubNotificationsActive",
                    "isClubNotificationsActive", reader)

                4 -> isDealsAndOffersNotificationsActive =
                        booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isDealsAndOffersNotificationsActive",
                    "isDealsAndOffersNotificationsActive", reader)

                5 -> isEmailNotificationsChannelActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isEmailNotificationsChannelActive",
                    "isEmailNotificationsChannelActive", reader)

                6 -> isPushNotificationsChannelActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isPushNotificationsChannelActive",
                    "isPushNotificationsChannelActive", reader)

                7 -> isSmsNotificationsChannelActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSmsNotificationsChannelActive",
                    "isSmsNotificationsChannelActive", reader)

                // This is the only Int field; it is read through intAdapter under the same null
                // rule as the booleans.
                8 -> minutesBeforeClassReminderConfiguration = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("minutesBeforeClassReminderConfiguration",
                    "minutesBeforeClassReminderConfiguration", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue because the unmatched name is still
                    // pending on the reader. skipValue then discards a value of any shape,
                    // including nested objects and arrays.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so a missing property is reported only
        // after the whole object has been read.
        reader.endObject()
        // Any local that is still null was never present in the JSON, and missingProperty throws
        // for the first such property in declaration order. For example, with
        // {"isClassReminderActive": true} only one local is set, and construction fails on
        // isBookingsNotificationsActive.
        return UpdateAccountNotificationsSettingsParams(
            isBookingsNotificationsActive = isBookingsNotificationsActive ?:
                    throw Util.missingProperty("isBookingsNotificationsActive",
                "isBookingsNotificationsActive", reader),
            isClassReminderActive = isClassReminderActive ?:
                    throw Util.missingProperty("isClassReminderActive", "isClassReminderActive", reader),
            isClubGamesAndGoalsNotificationsActive = isClubGamesAndGoalsNotificationsActive ?:
                    throw Util.missingProperty("isClubGamesAndGoalsNotificationsActive",
                "isClubGamesAndGoalsNotificationsActive", reader),
            isClubNotificationsActive = isClubNotificationsActive ?:
                    throw Util.missingProperty("isClubNotificationsActive", "isClubNotificationsActive", reader),
            isDealsAndOffersNotificationsActive = isDealsAndOffersNotificationsActive ?:
                    throw Util.missingProperty("isDealsAndOffersNotificationsActive",
                "isDealsAndOffersNotificationsActive", reader),
            isEmailNotificationsChannelActive = isEmailNotificationsChannelActive ?:
                    throw Util.missingProperty("isEmailNotificationsChannelActive",
                "isEmailNotificationsChannelActive", reader),
            isPushNotificationsChannelActive = isPushNotificationsChannelActive ?:
                    throw Util.missingProperty("isPushNotificationsChannelActive",
                "isPushNotificationsChannelActive", reader),
            isSmsNotificationsChannelActive = isSmsNotificationsChannelActive ?:
                    throw Util.missingProperty("isSmsNotificationsChannelActive",
                "isSmsNotificationsChannelActive", reader),
            minutesBeforeClassReminderConfiguration = minutesBeforeClassReminderConfiguration ?:
                    throw Util.missingProperty("minutesBeforeClassReminderConfiguration",
                "minutesBeforeClassReminderConfiguration", reader))
    }
}
