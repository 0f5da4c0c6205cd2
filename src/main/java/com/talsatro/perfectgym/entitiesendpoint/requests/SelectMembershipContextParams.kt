/*
 * Request body naming one required Long remoteAccountId.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectMembershipContextParams(val remoteAccountId: Long)
