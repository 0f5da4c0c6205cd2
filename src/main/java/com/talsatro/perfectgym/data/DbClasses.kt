/*
 * Immutable record of one scheduled class, with start and end as strings, attendee count and
 * limits, and ids linking it to a class type, club, company and optional trainer.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClasses(
        override val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean,
        val isReservationRequired: Boolean,
        val startDate: String,
        val endDate: String,
        val attendeesCount: Int,
        val attendeesLimit: Int?,
        val attendeesStandbyLimit: Int,
        val classesTypeId: Long,
        val trainerId: Long?,
        val clubId: Long,
        val companyId: Long,
        val clubZone: String?
) : Identifiable
