/*
 * Tag record with three required strings, an id, a timestamp and a deletion flag, marked for a
 * Moshi-supplied adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagGoApiDto(
    val name: String,
    val type: String,
    val photoUrl: String,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
)
