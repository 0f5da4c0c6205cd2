/*
 * Carries the authentication method, authorization URL and redirect URL for connecting a tracking
 * service. The method is stored as a raw string.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrackingServiceConnectionDetailsGoApiDto(
    val authMethod: String,
    val authUrl: String,
    val redirectUrl: String
) {
    /**
     * Unlike ActivityType, this enum has no string lookup, and the DTO field does not reference
     * it.
     */
    enum class AuthMethod(val value: String) {
        @Json(name = "OAuth1")
        oAuth1("OAuth1"),

        @Json(name = "OAuth2")
        oAuth2("OAuth2")
    }
}
