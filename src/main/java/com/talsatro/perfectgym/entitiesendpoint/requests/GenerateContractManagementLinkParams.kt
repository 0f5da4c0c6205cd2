package com.talsatro.perfectgym.entitiesendpoint.requests

import fg.JsonClass

/**
 * Request body carrying only the contract id; the field is required.
 */
@JsonClass(generateAdapter = true)
data class GenerateContractManagementLinkParams(
    val contractId: Long
)
