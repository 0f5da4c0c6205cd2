/*
 * Describes a group of slots at one club by its start text, with the duration bounds kept as
 * strings, and formats that start for display. Each helper re-parses the start text on every call,
 * so nothing parsed is cached between the date, weekday and time views.
 */
package com.talsatro.perfectgym.data

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.quanovio.formatDayOfWeekNameOfDateTime
import app.quanovio.formatTimeHhMm
import app.quanovio.parseLocalDateTime

data class TorreRexGroupedSlots(
    val startDateTime: String,
    val minDuration: String,
    val maxDuration: String,
    val clubName: String,
    val clubId: Long,
) : WithStartDateTime {
    override val startDateTimeText: String get() = startDateTime
    fun date(): LocalDate = startDateTimeText.parseLocalDateTime().toLocalDate()
    fun dayOfWeek(): String = startDateTimeText.parseLocalDateTime().formatDayOfWeekNameOfDateTime()
    fun displayStartTime(): String = startDateTimeText.parseLocalDateTime().formatTimeHhMm()
    /**
     * Renders a 12-hour clock with an AM/PM marker under the US locale, e.g. 14:05 gives "2:05
     * PM".
     */
    fun wcagStartTime(): String = startDateTimeText.parseLocalDateTime()
        .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: ""

}
