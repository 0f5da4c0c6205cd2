/*
 * Body of a device registration with a single required registrationId string.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterDeviceGoApiDto(
    val registrationId: String
)
