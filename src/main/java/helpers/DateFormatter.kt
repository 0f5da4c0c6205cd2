/*
 * Date helpers for the home tiles, plus a list extension that swaps a mutable list's contents in
 * place.
 */
package helpers

import app.quanovio.formatDateTimeLong
import app.quanovio.toLocalDateTimeDefaultZone
import java.time.Instant
import java.time.LocalDateTime

/** Dates as the home tiles show them. */
object DateFormatter {
    /** The instant in the device's time zone. */
    fun toLocal(instant: Instant): LocalDateTime = instant.toLocalDateTimeDefaultZone()

    /** The day, e.g. "12 May 2024". */
    fun humanize(dateTime: LocalDateTime): String = dateTime.formatDateTimeLong()
}

/** Makes the list hold [items] alone. */
fun <T> MutableList<T>.replaceWith(items: List<T>) {
    // Clearing first means the list ends up equal to items with no old entries left, and an empty
    // items leaves it empty.
    clear()
    addAll(items)
}
