package com.talsatro.perfectgym.entitiesendpoint.requests

import eg.s_2

/**
 * Serialized by the generated adapter that sits beside it; both fields must be present in JSON.
 */
@s_2(generateAdapter = true)
data class GenerateContractFreezeLinkParams(val contractId: Long, val callbackUrl: String)
