/*
 * Holds one required Long property, goalId.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class EndGoalGoApiDto(
    public val goalId: Long
)
