/*
 * Date and time helpers that parse zoned date-time strings, turn instants into local dates in a
 * given zone or the app-wide zone, and format dates, times and durations for display.
 * Locale-dependent output reads AppProviders.provideLocale(), and several formatters pass their
 * result through TextFormatter.format. Unit labels come from localizedString, which initializes
 * AppProviders itself before resolving a resource.
 */
package app.quanovio

import android.content.ContextWrapper
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.TextFormatter
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

// Resolves a string resource against the current activity, falling back to the application context.
internal fun localizedString(resId: Int): String {
    // This runs first because the fallback below asks AppProviders for the application.
    AppProviders.ensureInitialized()
    // The resource is fetched through the formatting overload with no arguments to substitute.
    val args = arrayOf<Any>()
    val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
    return context.getString(resId, *args)
}

fun Instant.startOfNextDay(zone: ZoneId): Instant {
    // Example: an instant at 23:30 local time gives the instant of the following midnight in that
    // zone.
    return this.toLocalDate2(zone).plusDays(1L).atStartOfDay(zone).toInstant()
}

fun WithLocalStartEndDateTime.formatDuration(): String {
    // The span is cut to whole hours, then whole remaining minutes, and seconds are dropped.
    val duration = Duration.between(startDateTime, endDateTime)

    val hours = duration.toHours()
    val mins = duration.minusHours(hours).toMinutes()

    // Example: 90 minutes gives "1" plus the hour label, a space, then "30" plus the minute label.
    // A 45-second, zero or negative span gives an empty string.
    return listOfNotNull(
            if (hours > 0) hours.toString() + localizedString(R.string.glossary_h) else null,
            if (mins > 0) mins.toString() + localizedString(R.string.glossary_min) else null
    ).joinToString(" ") { it }
}

fun DbClassReminder.getReminderTimeMillis(): Long {
    // The reminder is due reminderPeriod.minutes before the start, so 15 minutes moves it back 900
    // seconds. startTime must carry an offset, or parse throws.
    return ZonedDateTime.parse(startTime).toInstant()
            .minusSeconds(reminderPeriod.minutes * 60L)
            .toEpochMilli()
}

fun LocalDate.formatDateLong3(): String =
        TextFormatter.format(format(DateTimeFormatter.ofPattern("d MMM yyyy", AppProviders.provideLocale())))

/**
 * Only the date is formatted, and the time of day does not appear.
 */
fun LocalDateTime.formatDateTimeLong(): String = TextFormatter.format(toLocalDate().formatDateLong3())

fun LocalDate.formatDayOfWeekName2(): String = dayOfWeek.getDisplayName(TextStyle.FULL, AppProviders.provideLocale())

fun LocalDateTime.formatDayOfWeekNameOfDateTime(): String = toLocalDate().formatDayOfWeekName2()

fun LocalDate.formatShortDate(): String =
        TextFormatter.format(this.format(DateTimeFormatter.ofPattern("d MMM", AppProviders.provideLocale())))

fun LocalDateTime.formatShortDateTime(): String {
    val date = toLocalDate().formatShortDate()
    return TextFormatter.format(date)
}

fun DayOfWeek.formatDayOfWeekCapitalized(): String {
    val dayOfWeekName = getDisplayName(TextStyle.FULL_STANDALONE, AppProviders.provideLocale())
    // Takes the standalone full name and titlecases its first letter in the app locale only when
    // that letter is lowercase.
    return dayOfWeekName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(AppProviders.provideLocale()) else it.toString() }
}

fun LocalDateTime.formatTimeHhMm(): String {
    // The fixed US locale and 24-hour pattern give the same output on every device, so 9:05
    // becomes "09:05".
    return TextFormatter.format(format(DateTimeFormatter.ofPattern("HH:mm", java.util.Locale.US)))
}

fun LocalTime.formatLocalizedShortTime(): String {
    // Here the app locale decides between 12-hour and 24-hour style.
    return TextFormatter.format(
            format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(AppProviders.provideLocale()))
    )
}

fun String.parseDayOfWeek(): DayOfWeek? {
    // Matches enum names in any letter case, so "monday" gives MONDAY, while "Mon" gives null.
    return DayOfWeek.entries.firstOrNull {
        // Uppercasing with the US locale keeps the match independent of the device locale.
        it.toString() == this.uppercase(java.util.Locale.US)
    }
}


fun String.parseInstant(): Instant {
    // The string needs an offset or zone, or parse throws.
    return java.time.ZonedDateTime.parse(this).toInstant()
}

/**
 * The date keeps the string's own offset and is not converted to the app zone. The same holds for
 * parseLocalDateTime.
 */
fun String.parseLocalDate(): LocalDate {
    return java.time.ZonedDateTime.parse(this).toLocalDate()
}

fun Instant.toLocalDate2(timeZoneId: ZoneId): LocalDate {
    return atZone(timeZoneId).toLocalDate()
}

fun Instant.toLocalDateDefaultZone(): LocalDate {
    // Uses the app-wide zone from AppProviders.timeSettings.
    return toLocalDate2(AppProviders.timeSettings.zoneId)
}

fun String.parseLocalDateTime(): LocalDateTime {
    return java.time.ZonedDateTime.parse(this).toLocalDateTime()
}

fun Instant.toLocalDateTime2(timeZoneId: ZoneId): LocalDateTime {
    return LocalDateTime.ofInstant(this, timeZoneId)
}

fun Instant.toLocalDateTimeDefaultZone(): LocalDateTime {
    return toLocalDateTime2(AppProviders.timeSettings.zoneId)
}

fun String.parseTimeOfDayMinutes(): Int {
    // Example: "09:05" splits into "09" and "05", which gives 9*60+5 = 545.
    val list = split(":")
    // Input that does not split into exactly two parts, such as "09:05:00", gives 0. A part that
    // is not a number counts as 0.
    return if (list.size == 2) {
        val hh = list[0].removePrefix("0").toIntOrNull() ?: 0
        val mm = list[1].removePrefix("0").toIntOrNull() ?: 0
        hh * 60 + mm
    } else 0
}

/** The day [instant] falls on in [zone]. */
fun localDateAt(instant: Instant, zone: ZoneId): LocalDate = instant.toLocalDate2(zone)
