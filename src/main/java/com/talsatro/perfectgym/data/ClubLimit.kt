/*
 * Wraps a nullable integer limit, which ClubDetails holds as an optional field.
 */
package com.talsatro.perfectgym.data

data class ClubLimit(
    val limit: Int?
)
