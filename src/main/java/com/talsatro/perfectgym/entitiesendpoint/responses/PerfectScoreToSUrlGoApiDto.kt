/*
 * A single required string, perfectScoreToSUrl, handled by its generated Moshi adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerfectScoreToSUrlGoApiDto(
    val perfectScoreToSUrl: String,
)
