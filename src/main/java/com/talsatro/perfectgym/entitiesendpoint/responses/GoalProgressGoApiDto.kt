/*
 * Holds one goal progress record with seven required properties, read and written by
 * GoalProgressGoApiDtoJsonAdapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoalProgressGoApiDto(
        val accountId: Long,
        val goalId: Long,
        val iteration: Long,
        val activityValue: Int,
        val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean
)
