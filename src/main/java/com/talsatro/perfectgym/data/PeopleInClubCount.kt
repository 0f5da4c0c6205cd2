/*
 * Holds a people count for the club identified by clubId.
 */
package com.talsatro.perfectgym.data

data class PeopleInClubCount(
        val clubId: Long,
        val peopleInClub: Int
)
