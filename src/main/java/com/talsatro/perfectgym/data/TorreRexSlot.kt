/*
 * Bookable slot with a trainer, club and product that keeps its start as text and derives its end
 * from the duration. Both interfaces read that one text, which is re-parsed on each access.
 */
package com.talsatro.perfectgym.data

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.quanovio.formatDayOfWeekNameOfDateTime
import app.quanovio.formatTimeHhMm
import app.quanovio.parseLocalDateTime

data class TorreRexSlot(
    val name: String,
    override val startDateTimeText: String,
    val durationInMinutes: Int,
    val clubId: Long,
    val clubName: String,
    val torreRexTypeId: Long,
    val productId: Long,
    val trainerId: Long,
    val trainerName: String,
    val trainerPhoto: String?,
) : WithStartDateTime, WithLocalStartEndDateTime {
    override val startDateTime: LocalDateTime get() = startDateTimeText.parseLocalDateTime()
    /**
     * Computed on every read, e.g. 23:30 plus 45 minutes gives 00:15 on the next day.
     */
    override val endDateTime: LocalDateTime get() =
        startDateTime.plusMinutes(durationInMinutes.toLong())

    fun date(): LocalDate = startDateTime.toLocalDate()
    fun dayOfWeek(): String = startDateTime.formatDayOfWeekNameOfDateTime()
    fun displayStartTime(): String = startDateTime.formatTimeHhMm()
    /**
     * US 12-hour format, e.g. 18:00 gives "6:00 PM".
     */
    fun wcagStartTime(): String = startDateTime
        .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: ""

}
