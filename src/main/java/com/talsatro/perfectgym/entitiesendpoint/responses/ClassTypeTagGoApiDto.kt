/*
 * A Moshi-mapped link between a tag and a class type; every field is required and none may be
 * null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClassTypeTagGoApiDto(
    val tagId: Long,
    val classTypeId: Long,
    val companyId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
)
