/*
 * Holds one stored opening-hours exception row spanning dateFrom to dateUntil;
 * toOpeningHoursException keeps only the dates, closed flag and times.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbOpeningHoursException(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long,
    val companyId: Long,
    val dateFrom: String,
    val dateUntil: String,
    val isClosed: Boolean,
    val openFrom: String?,
    val openUntil: String?
) : Identifiable
