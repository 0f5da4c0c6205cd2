/*
 * Remote account record read by Moshi: eight required Long and Boolean fields plus an optional,
 * nullable businessNumber.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteAccountGoApiDto(
    val accountId: Long,
    val companyId: Long,
    val homeClubId: Long,
    val isSelected: Boolean,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val remoteId: Long,
    val businessNumber: String?,
)
