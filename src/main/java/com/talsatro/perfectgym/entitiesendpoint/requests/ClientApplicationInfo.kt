/*
 * Request body holding the client application's type and white-label id, both null when the key is
 * absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientApplicationInfo(
    /**
     * Possible values:
     * Universal,
     * WhiteLabel
     */
    val type: String? = null,
    val whiteLabelId: String? = null
) {
    enum class Type(val value: String) {
        @Json(name = "Universal")
        universal("Universal"),

        @Json(name = "WhiteLabel")
        whiteLabel("WhiteLabel")
    }
}
