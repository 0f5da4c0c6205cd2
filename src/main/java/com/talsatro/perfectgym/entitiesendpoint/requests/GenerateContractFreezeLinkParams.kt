/*
 * Moshi-serializable pair of a contract id and a callback URL string.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateContractFreezeLinkParams(val contractId: Long, val callbackUrl: String)
