/*
 * Holds one club's limit record as read from JSON; only limit may be null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubLimitGoApiDto(
        val id: Long,
        val clubId: Long,
        val companyId: Long,
        val isDeleted: Boolean,
        val limit: Int?,
        val timestamp: Long

)
