/*
 * Request body of three required strings, serialized by a generated Moshi adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDeviceRegistrationParams(
    val deviceToken: String,
    val platform: String,
    val registrationId: String
) {
    enum class Platform(val value: String) {
        @Json(name = "AndroidFcm") androidFcm("AndroidFcm"),
        @Json(name = "AppleApns") appleApns("AppleApns")
    }
}
