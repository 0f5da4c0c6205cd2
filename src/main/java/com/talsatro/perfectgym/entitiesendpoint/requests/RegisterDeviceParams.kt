/*
 * Request body naming a device token and its platform, with the platform held as a plain string.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceParams(
    val deviceToken: String,
    val platform: String,
) {
    @Suppress("EnumEntryName")
    internal enum class Platform(val value: String) {
        @Json(name="AndroidFcm")
        androidFcm("AndroidFcm"),

        @Json(name="AppleApns")
        appleApns("AppleApns"),
    }
}
