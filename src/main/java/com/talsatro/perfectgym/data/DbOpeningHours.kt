/*
 * Holds one stored opening-hours row for a club and company, keyed by id; toOpeningHours keeps
 * only the schedule fields.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbOpeningHours(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long,
    val companyId: Long,
    val dayOfWeekOrHoliday: String,
    val isClosed: Boolean,
    val isOpen247: Boolean,
    val openFrom: String?,
    val openUntil: String?
) : Identifiable
