/*
 * Holds five required fields: clubId, instructorId and torreRexType as Long, startDate and
 * duration as String.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorreRexGoApiDto(
    val clubId: Long,
    val instructorId: Long,
    val torreRexType: Long,
    val startDate: String,
    val duration: String
)
