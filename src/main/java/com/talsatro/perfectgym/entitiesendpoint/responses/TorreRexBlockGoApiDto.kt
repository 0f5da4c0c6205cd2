/*
 * Holds three required strings: a start date, an end date and a status.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorreRexBlockGoApiDto(
    val startDate: String,
    val endDate: String,
    val status: String
)
