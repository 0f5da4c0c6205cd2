/*
 * Holds thirteen values with only name nullable; as a plain class rather than a data class, it
 * compares by identity and has no copy function.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TorreRexBookingGoApiDto(
    val id: Long,
    val clubId: Long,
    val companyId: Long,
    val startDate: String,
    val instructorId: Long,
    val name: String?,
    val isCanceled: Boolean,
    val isCompleted: Boolean,
    val isDeleted: Boolean,
    val torreRexTypeId: Long,
    val remoteAccountId: Long,
    val endDate: String,
    val timestamp: Long
)
