/*
 * Request body of three required values: a service id, a token and a verifier.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConnectOAuth1ServiceParams(
    val trackingServiceId: Long,
    val token: String,
    val verifier: String
)
