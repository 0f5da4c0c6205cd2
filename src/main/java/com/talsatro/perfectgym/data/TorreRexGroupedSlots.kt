package com.talsatro.perfectgym.data

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import utils.DateTimeUtils

/**
 * The start stays a raw string and is parsed again on every call, so a malformed value fails at
 * read time.
 */
data class TorreRexGroupedSlots(
    private val startDateTime: String,
    val minDuration: String,
    val maxDuration: String,
    val clubName: String,
    val clubId: Long,
) : WithStartDateTime {
    override val startDateTimeText: String get() = startDateTime
    fun date(): LocalDate = DateTimeUtils.parseDateTime(startDateTimeText).toLocalDate()
    fun dayOfWeek(): String = DateTimeUtils.dayOfWeekName(DateTimeUtils.parseDateTime(startDateTimeText))
    fun displayStartTime(): String = DateTimeUtils.displayTime(DateTimeUtils.parseDateTime(startDateTimeText))
    /**
     * Fixed US pattern gives a locale-independent time for accessibility text, e.g. 14:05 becomes
     * "2:05 PM".
     */
    fun wcagStartTime(): String = DateTimeUtils.parseDateTime(startDateTimeText)
        .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: ""

}
