/*
 * Holds one family member record as read from JSON: ten properties are non-null and six are
 * nullable, matching the keys its adapter requires and the ones it lets default to null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyMemberGoApiDto(
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val relationType: String,
    val birthDate: String?,
    val photoUrl: String?,
    val firstName: String,
    val lastName: String,
    val companyId: Long,
    val dateFromUtc: String,
    val dateUntilUtc: String?,
    val memberRemoteId: Long,
    val businessNumber: String?,
    val membershipName: String?,
    val membershipExpiryDate: String?,
    val homeClubId: Long,
)
