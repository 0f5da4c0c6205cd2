/*
 * Request body carrying one classVisitId, which Moshi maps to and from JSON.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissRatingParams(
    val classVisitId: Long
)
