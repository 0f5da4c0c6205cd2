/*
 * Holds one class session as decoded from JSON; @JsonClass has Moshi generate its adapter, and
 * attendeesLimit, instructorId and clubZone default to null when absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassGoApiDto(
    val startDate: String,
    val endDate: String,
    val attendeesCount: Int,
    val standbyListLimit: Int,
    val classTypeId: Long,
    val clubId: Long,
    val companyId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val isReservationRequired: Boolean,
    val attendeesLimit: Int? = null,
    val instructorId: Long? = null,
    val clubZone: String? = null
)
