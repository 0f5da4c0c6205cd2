/*
 * Class id with an optional account relation id, serialized by a generated Moshi adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookClassParams(
    val classId: Long,
    val accountRelationId: Long?
)
