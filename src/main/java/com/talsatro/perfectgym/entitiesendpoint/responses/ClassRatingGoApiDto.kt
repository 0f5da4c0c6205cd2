/*
 * Holds one class rating record; id, timestamp and isDeleted are required, and the other three
 * default to null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClassRatingGoApiDto(
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val rating: Int? = null,
    val classVisitId: Long? = null,
    val companyId: Long? = null
)
