/*
 * Carries one club's opening-hours exception as read from JSON; only the opening times may be
 * null, and they default to null when absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubOpeningHoursExceptionGoApiDto(
    val clubId: Long,
    val isClosed: Boolean,
    val dateFrom: String,
    val dateUntil: String,
    val companyId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val openFrom: String? = null,
    val openUntil: String? = null
)
