/*
 * Wraps one Long goal id; two instances with the same id are equal.
 */
package com.talsatro.perfectgym.data

data class CreateGoalResponse(
    val goalId: Long
)
