package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with BookTorreRexGoApiDtoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class BookTorreRexGoApiDto(
    val torreRexBookingId: Long
)
