/*
 * Holds an optional joining link, which is null when the JSON omits it.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OnlineJoiningGoApiDto(
    val onlineJoiningUrl: String? = null
)
