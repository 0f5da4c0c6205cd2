/*
 * Holds a favourite-club record, with a timestamp, a deletion flag and a club id, as read from
 * JSON.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavouriteClubGoApiDto(
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long
)
