/*
 * Holds the full details of one dated item: start and end, attendance counts and limits, trainer,
 * club, rating and reservation flags. The start and end are kept as strings and exposed as
 * LocalDateTime through the shared interfaces.
 */
package com.talsatro.perfectgym.data

import app.quanovio.parseLocalDateTime
import app.support.Identifiable
import java.time.LocalDateTime

data class FullQuanoVio(
    override val id: Long,
    override val startDate: String,
    val endDate: String,
    override val attendeesCount: Int,
    override val attendeesLimit: Int?,
    override val attendeesStandbyLimit: Int,
    val trainerPhotoUrl: String?,
    val trainerName: String?,
    val trainerPosition: String?,
    val trainerDescription: String?,
    val clubId: Long,
    val rating: Double,
    val ratingsCount: Int,
    val clubName: String,
    val name: String,
    val description: String?,
    val photoUrl: String?,
    val classTypeId: Long,
    val isReservationRequired: Boolean,
    val clubZone: String?,
    val trainerId: Long?,
    val isFavourite: Boolean,

) : Identifiable, WithStartDate, WithAttendees, WithLocalStartEndDateTime {

    /**
     * A getter rather than a stored property, so each read parses startDate again. It stays in
     * step with startDate and is left out of the data class's equals, hashCode and copy.
     */
    override val startDateTime: LocalDateTime
        get() = startDate.parseLocalDateTime()

    /**
     * Parsed on each read, like startDateTime, but from endDate.
     */
    override val endDateTime: LocalDateTime
        get() = endDate.parseLocalDateTime()
}
