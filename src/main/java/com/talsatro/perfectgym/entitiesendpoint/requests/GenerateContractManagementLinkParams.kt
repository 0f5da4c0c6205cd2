/*
 * Request body carrying one required contractId, mapped to and from JSON by Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateContractManagementLinkParams(
    val contractId: Long
)
