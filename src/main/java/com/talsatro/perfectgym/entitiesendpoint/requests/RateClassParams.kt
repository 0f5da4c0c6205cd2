/*
 * Request body with an optional visit id and rating, both defaulting to null.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateClassParams(
    val classVisitId: Long? = null,
    val rating: Int? = null,
)
