/*
 * Holds one instructor-to-club link with six required properties, handled by
 * InstructorClubGoApiDtoJsonAdapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstructorClubGoApiDto(
        val instructorId: Long,
        val clubId: Long,
        val companyId: Long,
        val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean
)
