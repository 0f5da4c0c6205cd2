/*
 * A Moshi-mapped record of a rating, its count and the ids it belongs to; clubId is the only field
 * that may be null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClassTypeRatingSummaryGoApiDto(
    val rating: Double,
    val ratingsCount: Int,
    val classTypeId: Long,
    val companyId: Long,
    val clubId: Long?,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
)
