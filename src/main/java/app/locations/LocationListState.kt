/*
 * Turns four untyped stream values into the club filter's state. Hidden clubs are dropped first.
 * The remaining clubs become club items ordered using the current location, the unit of length and
 * the favourite ids.
 */
package app.locations

import app.quanovio.toClubItems
import app.quanovio.withoutHidden
import app.support.ValueHolder
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.Units
import io.reactivex.functions.Function4

/** State of the personal trainers' club filter: the clubs to choose from, favourites first, then nearest. */
data class LocationListState(val entries: List<ClubItem>)

/**
 * Builds the state from the clubs, the location holder, the units and the favourite club ids (as
 * SharedFunctions kind 7 does); hidden clubs are left out.
 */
object LocationListStateOf : Function4<Any, Any, Any, Any, LocationListState> {
    /**
     * All four inputs are cast without checks, so a wrong type throws here. A holder whose value
     * is null passes a null location on to toClubItems.
     */
    override fun apply(clubs: Any, locationHolder: Any, units: Any, favouriteIds: Any): LocationListState =
        @Suppress("UNCHECKED_CAST")
        LocationListState((clubs as List<DbClub>).withoutHidden().toClubItems(
            (locationHolder as ValueHolder<*>).value as Location?,
            (units as Units).length,
            favouriteIds as Set<Long>,
        ))
}
