/*
 * Turns loosely typed inputs into check-in club rows, and turns a row click into a code request
 * for that club. createViewState casts each argument to its expected type and hands the work to
 * toClubItems, unwrapping a location given in a ValueHolder first.
 */
package app.model

import app.checkin.ItemClicked
import app.quanovio.toClubItems
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.Units

/** The check-in club selection's rows: the clubs that the member can enter. */
typealias CheckInClubSelectionState = List<ClubItem>

/** The check-in club selection: its rows, and the entry code asked for the club that is chosen. */
object CheckInClubSelectionModel {
    /** The clubs as rows, favourites first, then by distance from the member's location when there is one. */
    @Suppress("UNCHECKED_CAST")
    fun createViewState(clubs: Any, location: Any, units: Any, favouriteIds: Any): CheckInClubSelectionState =
        (clubs as List<DbClub>).toClubItems(
            (if (location is ValueHolder<*>) location.value else location) as Location?,
            (units as Units).length,
            favouriteIds as Set<Long>
        )

    // Only the clicked club's id is carried into the event.
    fun onItemClicked(click: ItemClicked): AppEvent = AppEvent.User.CheckInUserGenerateQrCode(click.clubId)
}
