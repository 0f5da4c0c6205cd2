/*
 * Holds the club list items and an optional location, and its toString labels itself as State.
 */
package app.quasarel

import com.talsatro.perfectgym.data.Location

data class ClubListState(
    val clubItems: List<Any>,
    val location: Location?
) {
    override fun toString(): String = "State(clubItems=$clubItems, location=$location)"
}
