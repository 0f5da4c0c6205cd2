/*
 * Holds a record of seven non-null fields, including the strings duration and name, compared by
 * identity as a plain class.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TorreRexTypeGoApiDto(
        val id: Long,
        val productId: Long,
        val companyId: Long,
        val duration: String,
        val name: String,
        val isDeleted: Boolean,
        val timestamp: Long
)
