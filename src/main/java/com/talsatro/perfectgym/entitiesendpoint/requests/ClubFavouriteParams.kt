/*
 * Request body carrying one required clubId number, with no default.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClubFavouriteParams(
    val clubId: Long
)
