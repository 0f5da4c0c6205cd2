package com.talsatro.perfectgym.entitiesendpoint.requests

import fg.JsonClass

/**
 * Both fields default to null, so an empty JSON object yields a valid instance.
 */
@JsonClass(generateAdapter = true)
internal data class RateClassParams(
    val classVisitId: Long? = null,
    val rating: Int? = null,
)
