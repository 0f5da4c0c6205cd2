package com.talsatro.perfectgym.data

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import utils.DateTimeUtils

/**
 * Keeps the start as text and parses it on each call, so every accessor depends on a parsable
 * value.
 */
data class TorreRexSlot(
    val name: String,
    private val startDateTime: String,
    val durationInMinutes: Int,
    val clubId: Long,
    val clubName: String,
    val torreRexTypeId: Long,
    val productId: Long,
    val trainerId: Long,
    val trainerName: String,
    val trainerPhoto: String?,
) : WithStartDateTime, WithLocalStartEndDateTime {
    override val startDateTimeText: String get() = startDateTime
    override fun getStartDateTime(): LocalDateTime = DateTimeUtils.parseDateTime(startDateTimeText)
    /**
     * The end is derived as start plus the duration, e.g. 09:30 with 45 minutes ends at 10:15.
     */
    override fun getEndDateTime(): LocalDateTime =
        DateTimeUtils.parseDateTime(startDateTimeText).plusMinutes(durationInMinutes.toLong())

    fun date(): LocalDate = DateTimeUtils.parseDateTime(startDateTimeText).toLocalDate()
    fun dayOfWeek(): String = DateTimeUtils.dayOfWeekName(DateTimeUtils.parseDateTime(startDateTimeText))
    fun displayStartTime(): String = DateTimeUtils.displayTime(DateTimeUtils.parseDateTime(startDateTimeText))
    /**
     * Uses a fixed US pattern so spoken time ignores device locale, e.g. "9:30 AM".
     */
    fun wcagStartTime(): String = DateTimeUtils.parseDateTime(startDateTimeText)
        .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: ""

}
