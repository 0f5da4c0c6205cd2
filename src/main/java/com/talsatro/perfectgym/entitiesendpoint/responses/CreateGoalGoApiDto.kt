/*
 * Holds one required Long property, goalId.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class CreateGoalGoApiDto(
    public val goalId: Long
)
