/*
 * Holds a points total, and the id defaults to 1 unless one is given.
 */
package com.talsatro.perfectgym.data

data class DbPerfectScore(val id: Long = 1,
                          val points: Int)
