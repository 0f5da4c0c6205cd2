/*
 * Email and company id pair that Moshi converts to and from JSON.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDiscoverRemoteAccountsParams(
    val email: String,
    val companyId: Long
)
