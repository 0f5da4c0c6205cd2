/*
 * Holds one scheduled session's details, keeping start and end as strings. It exposes them as
 * LocalDateTime through parseLocalDateTime, which lets it serve the start-date, attendee and
 * date-time interfaces it implements.
 */
package com.talsatro.perfectgym.data

import app.quanovio.parseLocalDateTime
import app.support.Identifiable
import java.time.LocalDateTime

data class QuanoVio(
    override val id: Long,
    val name: String,
    override val startDate: String,
    val endDate: String,
    override val attendeesCount: Int,
    override val attendeesLimit: Int?,
    override val attendeesStandbyLimit: Int,
    val isFavourite: Boolean,
    val isReservationRequired: Boolean,
    val trainerName: String?,
    val trainerId: Long?,
    val trainerPhotoUrl: String?,
    val clubId: Long,
    val clubName: String,
    val clubZone: String?,
) : Identifiable,
    WithStartDate,
    WithAttendees,
    WithLocalStartEndDateTime {

    /**
     * This is a getter with no backing field, so startDate is parsed again on every read rather
     * than once at construction.
     */
    override val startDateTime: LocalDateTime
        get() = startDate.parseLocalDateTime()

    override val endDateTime: LocalDateTime
        get() = endDate.parseLocalDateTime()
}
