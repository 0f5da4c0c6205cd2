/*
 * Exposes date parsing, zone conversion and formatting as static members for Java callers, each a
 * one-line forward to an extension function. DateUtils2 carries the full set, and DateUtils
 * repeats two of its conversions, so both objects give equal results for the same input. Several
 * members are aliases of one another, so each caller can use the name it expects.
 */
package app.quanovio

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import java.time.ZoneId

/** Date helpers under the object names their callers give them; the work is in DateUtils2.kt. */
object DateUtils2 {
    /** The local date of a server date-time such as "2024-05-06T10:00:00+02:00". */
    @JvmStatic
    fun toLocalDate(dateTime: String): LocalDate = dateTime.parseLocalDate()

    /** The date of the instant in the user's time zone. */
    @JvmStatic
    fun toLocalDate(instant: Instant): LocalDate = instant.toLocalDateDefaultZone()

    /** Midnight of the instant's day in zone. */
    @JvmStatic
    fun startOfDay(instant: Instant, zone: ZoneId): Instant = instant.toLocalDate2(zone).atStartOfDay(zone).toInstant()

    /**
     * toLocalDateTime, parseDate and parseLocalDateTime all forward to parseLocalDateTime, so any
     * one of them can replace another.
     */
    @JvmStatic
    fun toLocalDateTime(dateTime: String): LocalDateTime = dateTime.parseLocalDateTime()

    @JvmStatic
    fun parseDate(dateTime: String): LocalDateTime = dateTime.parseLocalDateTime()

    /**
     * Keeps the time of day, which toLocalDate(Instant) drops.
     */
    @JvmStatic
    fun toDateTime(instant: Instant): LocalDateTime = instant.toLocalDateTimeDefaultZone()

    /** The date part, shown short. */
    @JvmStatic
    fun formatDate(dateTime: LocalDateTime): String = dateTime.toLocalDate().formatDateLong3()

    /**
     * The LocalDateTime overload drops the time and then uses this same formatter.
     */
    @JvmStatic
    fun formatDate(date: LocalDate): String = date.formatDateLong3()

    /** The day of the instant in the user's time zone (the rating list's day headers). */
    @JvmStatic
    fun dateOnly(instant: Instant): LocalDate = toLocalDate(instant)

    // The timetable's class rows (app.classes.list.ClassItemViewHolder) call these forms.
    @JvmStatic
    fun parseLocalDateTime(dateTime: String): LocalDateTime = dateTime.parseLocalDateTime()

    @JvmStatic
    fun formatTimeHhMm(dateTime: LocalDateTime): String = dateTime.formatTimeHhMm()

    @JvmStatic
    fun formatLocalizedShortTime(time: LocalTime): String = time.formatLocalizedShortTime()

    @JvmStatic
    fun formatDuration(classes: WithLocalStartEndDateTime): String = classes.formatDuration()
}

/**
 * Its two members forward to the same extensions as the DateUtils2 members with the same names.
 */
object DateUtils {
    /** The instant in the user's time zone. */
    @JvmStatic
    fun toDateTime(instant: Instant): LocalDateTime = instant.toLocalDateTimeDefaultZone()

    /** The date part, shown short. */
    @JvmStatic
    fun formatDate(dateTime: LocalDateTime): String = dateTime.toLocalDate().formatDateLong3()
}
