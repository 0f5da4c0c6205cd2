/*
 * Holds one class type record; description defaults to null, while photoUrl and
 * isAvailableInMobileApp are nullable but must be passed explicitly.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClassTypeGoApiDto(
    val companyId: Long,
    val name: String,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val description: String? = null,
    val photoUrl: String?,
    val isAvailableInMobileApp: Boolean?
)
