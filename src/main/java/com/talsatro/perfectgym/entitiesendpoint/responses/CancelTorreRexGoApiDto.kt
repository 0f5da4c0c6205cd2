package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with CancelTorreRexGoApiDtoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CancelTorreRexGoApiDto(
    val torreRexBookingId: Long
)
