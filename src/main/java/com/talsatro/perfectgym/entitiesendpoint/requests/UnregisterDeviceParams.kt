/*
 * Request body holding one registrationId string, serialized by Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnregisterDeviceParams (
    val registrationId: String,
)
