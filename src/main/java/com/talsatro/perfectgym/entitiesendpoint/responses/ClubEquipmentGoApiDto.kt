/*
 * Holds one club equipment record with seven required fields and no defaults.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubEquipmentGoApiDto(
    val clubId: Long,
    val name: String,
    val quantity: Int,
    val companyId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
)
