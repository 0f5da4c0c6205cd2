/*
 * Describes a booked class from its start and end texts, which are parsed into date-times each
 * time they are read, and gives the start as a date, a weekday and display texts.
 */
package com.talsatro.perfectgym.data

import app.quanovio.formatDateTimeLong
import app.quanovio.formatDayOfWeekNameOfDateTime
import app.quanovio.formatTimeHhMm
import app.quanovio.parseLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

data class BookedTorreRex(
    val name: String,
    override val startDateTimeText: String,
    val endDateTimeText: String,
    val clubName: String,
    val bookingId: Long,
    val trainerName: String,
    val trainerPhoto: String?
) : WithStartDateTime, WithLocalStartEndDateTime {

    fun date(): LocalDate = startDateTime.toLocalDate()

    fun dayOfWeek(): String = startDateTime.formatDayOfWeekNameOfDateTime()

    fun displayStartTime(): String = startDateTime.formatTimeHhMm()

    fun localizedDate(): String = startDateTime.formatDateTimeLong()

    /**
     * Uses a fixed US pattern whatever the device locale, so a start at 14:05 reads as "2:05 PM".
     */
    fun wcagStartTime(): String = startDateTime.format(
        DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    ) ?: ""

    /**
     * Computed on each access, so every helper above parses the start text again.
     */
    override val startDateTime: LocalDateTime
        get() = startDateTimeText.parseLocalDateTime()

    override val endDateTime: LocalDateTime
        get() = endDateTimeText.parseLocalDateTime()
}
