/*
 * Seven fields for a perfect-score level; demotionDate is the only one allowed to be null or
 * absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PerfectScoreLevelGoApiDto(
    val id: Long,
    val type: String,
    val points: Int,
    val demotionDate: String?,
    val promotionDate: String,
    val timestamp: Long,
    val isDeleted: Boolean,
)
