/*
 * Request body naming one instructor by numeric ID, serialized by Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainerFavouriteParams (
    val instructorId: Long,
)
