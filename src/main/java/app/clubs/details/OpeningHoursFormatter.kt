/*
 * Turns one day's start and end times into display text, either in the short localized time style
 * or in a fixed US 12-hour style. Both functions check the 24-hour flag first. They fall back to
 * the localized closed label when the day is marked closed or either time is missing.
 */
package app.clubs.details

import app.quanovio.formatLocalizedShortTime as formatTime
import app.support.toLocalized as asString
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal fun formatHours(startTime: String?, endTime: String?, isClosed: Boolean, isOpen24h: Boolean): String {
    if (isOpen24h) {
        return openAllDayText()
    }

    // A closed flag wins even when both times are present, so closed with 09:00 and 17:00 still
    // yields the closed label.
    return if (!isClosed && startTime != null && endTime != null) {
        // LocalTime.parse expects ISO-8601 text such as 09:00 and throws DateTimeParseException on
        // malformed input.
        LocalTime.parse(startTime).formatTime() + " - " + LocalTime.parse(endTime).formatTime()
    } else {
        R.string.android_club_details_closed.asString()
    }
}

internal fun formatHoursAmPm(startTime: String?, endTime: String?, isClosed: Boolean, isOpen24h: Boolean): String {
    if (isOpen24h) {
        return openAllDayText()
    }

    return if (!isClosed && startTime != null && endTime != null) {
        // Locale.US fixes the AM/PM markers whatever the device language, so 13:30 becomes 1:30
        // PM.
        val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        LocalTime.parse(startTime).format(formatter).orEmpty() + " - " + LocalTime.parse(endTime).format(formatter).orEmpty()
    } else {
        R.string.android_club_details_closed.asString()
    }
}

internal fun openAllDayText(): String = R.string.android_club_details_open_24_7.asString()
