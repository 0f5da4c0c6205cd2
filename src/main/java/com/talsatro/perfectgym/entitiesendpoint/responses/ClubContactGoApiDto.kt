/*
 * Holds one club contact record read from JSON by Moshi; email and phoneNumber may be absent and
 * then default to null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubContactGoApiDto(
    val clubId: Long,
    val name: String,
    val companyId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val email: String? = null,
    val phoneNumber: String? = null,
)
