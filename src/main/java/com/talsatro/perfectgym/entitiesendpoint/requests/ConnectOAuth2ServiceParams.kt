/*
 * Request body of two required values: a service id and a code string.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConnectOAuth2ServiceParams(
    val trackingServiceId: Long,
    val code: String
)
