/*
 * Holds one instructor skill record of seven non-null fields. As a plain class, it compares by
 * identity rather than by value.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TorreRexInstructorSkillGoApiDto(
        val id: Long,
        val categoryId: Long,
        val companyId: Long,
        val instructorId: Long,
        val isDeleted: Boolean,
        val levelId: Long,
        val timestamp: Long
)
