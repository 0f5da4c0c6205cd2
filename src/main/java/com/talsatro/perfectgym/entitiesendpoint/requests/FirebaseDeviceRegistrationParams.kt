/*
 * Request body with a device token and a registration id, both required strings.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseDeviceRegistrationParams(
    val deviceToken: String,
    val registrationId: String
)
