/*
 * Declares a class booking's JSON shape: eight non-null properties, plus accountRelationId and
 * standbyPosition, which are nullable.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClassBookingGoApiDto(
    val remoteAccountId: Long,
    val isStandby: Boolean,
    val isCanceled: Boolean,
    val classId: Long,
    val companyId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val accountRelationId: Long?,
    val standbyPosition: Int?
)
