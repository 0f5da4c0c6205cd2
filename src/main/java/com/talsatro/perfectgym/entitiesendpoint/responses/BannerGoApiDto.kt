/*
 * A banner record with company, id, enabled flag, photo and target URLs, and timestamp, all
 * non-null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerGoApiDto(
    val companyId: Long,
    val id: Long,
    val isEnabled: Boolean,
    val photoUrl: String,
    val targetUrl: String,
    val timestamp: Long,
)
