/*
 * A single required Int, points, read and written by PerfectScoreElementGoApiDtoJsonAdapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PerfectScoreElementGoApiDto(
    val points: Int,
)
