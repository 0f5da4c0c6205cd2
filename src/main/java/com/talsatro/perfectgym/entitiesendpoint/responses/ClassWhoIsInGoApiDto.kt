/*
 * Holds eight required values and four optional strings defaulting to null; the JsonClass
 * annotation asks Moshi for the companion ClassWhoIsInGoApiDtoJsonAdapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClassWhoIsInGoApiDto(
    val firstName: String,
    val isStandby: Boolean,
    val isCanceled: Boolean,
    val classId: Long,
    val companyId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val nickName: String? = null,
    val lastName: String? = null,
    val photoUrl: String? = null,
    val instagramUrl: String? = null,
)
