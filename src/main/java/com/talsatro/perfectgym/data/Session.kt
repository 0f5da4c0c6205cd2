/*
 * Holds one session with its start and end kept as raw text. Each read parses that text into
 * LocalDateTime values, which fulfil WithLocalStartEndDateTime.
 */
package com.talsatro.perfectgym.data

import app.quanovio.formatTimeHhMm
import app.quanovio.parseLocalDateTime
import java.time.LocalDateTime

data class Session(
    val id: Long,
    val name: String,
    val clubName: String,
    val clubZone: String?,
    val trainerName: String?,
    val trainerPhoto: String?,
    val bookedFamilyMembersNames: String,
    val startDateTimeText: String,
    val endDateTimeText: String,
    val icon: Int
) : WithLocalStartEndDateTime {

    /**
     * Parses the start text again on every access and formats it with formatTimeHhMm. No parsed
     * value is cached.
     */
    val displayTime: String
        get() = startDateTimeText.parseLocalDateTime().formatTimeHhMm()

    /**
     * Computed in the class body rather than stored, so data-class equals, hashCode and copy
     * depend only on the text fields, not on the parsed values.
     */
    override val startDateTime: LocalDateTime
        get() = startDateTimeText.parseLocalDateTime()

    override val endDateTime: LocalDateTime
        get() = endDateTimeText.parseLocalDateTime()

    // The raw date-time texts are printed under their stored field names.
    override fun toString(): String =
        "Session(id=$id, name=$name, clubName=$clubName, clubZone=$clubZone, trainerName=$trainerName, " +
            "trainerPhoto=$trainerPhoto, bookedFamilyMembersNames=$bookedFamilyMembersNames, " +
            "startDateTime=$startDateTimeText, endDateTime=$endDateTimeText, icon=$icon)"
}
