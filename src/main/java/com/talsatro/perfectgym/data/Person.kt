/*
 * Interface requiring read-only nullable firstName and lastName, which PerfectScoreRankedUser
 * overrides.
 */
package com.talsatro.perfectgym.data

interface Person {
    val firstName: String?
    val lastName: String?
}
