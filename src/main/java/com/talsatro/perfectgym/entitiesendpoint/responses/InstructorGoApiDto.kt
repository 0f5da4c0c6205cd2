/*
 * Holds one instructor record read from JSON. The eight non-null fields must be present, and the
 * four nullable ones default to null when their keys are absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstructorGoApiDto(
    val companyId: Long,
    val isActive: Boolean,
    val firstName: String,
    val lastName: String,
    val displayName: String,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val photoUrl: String? = null,
    val position: String? = null,
    val sex: String? = null,
    val description: String? = null
) {

    /**
     * The sex field keeps the raw string. This enum maps each of its three constants to that exact
     * JSON text.
     */
    enum class Sex(val value: String) {
        @Json(name = "Male") male("Male"),
        @Json(name = "Female") female("Female"),
        @Json(name = "Other") other("Other");
    }
}
