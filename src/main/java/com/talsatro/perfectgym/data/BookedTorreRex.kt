package com.talsatro.perfectgym.data

import app.quanovio.DateUtils2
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

    fun dayOfWeek(): String = DateUtils2.dayOfWeek(startDateTime)

    fun displayStartTime(): String = DateUtils2.displayStartTime(startDateTime)

    fun localizedDate(): String = DateUtils2.localizedDate(startDateTime)

    /**
     * Fixed US locale and 12-hour pattern keep the spoken time the same on every device, e.g. 6:05
     * PM.
     */
    fun wcagStartTime(): String = startDateTime.format(
        DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    ) ?: ""

    /**
     * Parsed again from the text on every read, so each call that uses startDateTime repeats the
     * parse and a bad string fails there, not at construction.
     */
    override val startDateTime: LocalDateTime
        get() = DateUtils2.parseDateTime(startDateTimeText)

    /**
     * Parsed on each read like startDateTime.
     */
    override val endDateTime: LocalDateTime
        get() = DateUtils2.parseDateTime(endDateTimeText)
}
