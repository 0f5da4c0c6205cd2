/*
 * Gathers the clubs map's view events and the plain steps its model chains. The filter buttons
 * become app events. The clubs, location, units and favourites become sorted map items. The
 * nearest club's distance sets the first camera view. The focused club is dropped once it leaves
 * the clubs, and everything folds into the view State. Each step depends only on its arguments and
 * keeps no state of its own.
 */
package app.clubs.map

import app.model.AppEvent
import app.quanovio.sortByDistance
import app.support.GoalFormatter
import app.support.IdSelectionComparator
import com.talsatro.perfectgym.appmodel.AppEvent as AppEvents
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.getFormatted
import app.support.Option
import com.google.android.gms.maps.model.LatLng
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.MapClubItem
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.distanceTo

/**
 * The clubs map: the events of its views (MapView, ClubPickerView) and the steps of its model (mapModelImpl), which
 * shows the clubs of the chosen filter with their distances (favourites first), the member's location and the club
 * whose marker was tapped.
 */
object Map {

    object Event {
        /** The camera settled on [target]. */
        data class CameraMoved(val target: LatLng)

        /** The marker of a club was tapped. */
        data class MarkerClicked(val clubId: Long)

        /** The club picker's list settled on a club. */
        data class ClubSelected(val clubId: Long)

        /** The list button: back to the clubs list. */
        object ListClicked

        /** The filter button. */
        object FilterClicked
    }

    /** The member's location and the distance from it to the nearest club, which the camera first shows. */
    data class LocatedClubs(val location: Location, val radius: Double?)

    /**
     * The event's contents are not read, so every filter tap opens the clubs filter screen.
     */
    fun openFilterSelector(event: Event.FilterClicked): AppEvent = AppEvents.User.ChooseScreen(Screen.CLUBS_FILTER)

    fun setFilter(event: SetFilter): AppEvent = AppEvents.User.Clubs.ChooseNorsaLia(event.filterType)

    /** The filter the clubs start with. */
    fun clearFilter(event: ClearFilter): AppEvent = AppEvents.User.Clubs.ChooseNorsaLia(NorsaLiaType.MY_MEMBERSHIP)

    fun guestState(isGuest: Boolean): Boolean = isGuest

    /**
     * A settled picker and a tapped marker both give an Option holding the club id, which
     * updateFocusedClub later checks against the current clubs.
     */
    fun selectClub(event: Event.ClubSelected): Option = Option(event.clubId)

    /**
     * The clubs as map items, in the order of the clubs list (toClubItems): by distance from the member's location,
     * favourites first; distances in the member's units. The picker's club needs no change of the items. Only
     * clubs are shown (a guest's who-is-in counts are none).
     */
    fun toMapClubs(clubsAndLocation: Pair<*, *>, selectedUnitsAndFavourites: Triple<*, *, *>): List<MapClubItem> {
        // Only the units and the favourites are used, and the triple's first element is ignored.
        val (_, units, favourites) = selectedUnitsAndFavourites
        // Entries that are not Long are dropped, so favourites held as another id type mark no
        // club.
        val favouriteIds = (favourites as Set<*>).filterIsInstance<Long>().toSet()
        // The clubs are first sorted by id for a fixed starting order. sortedWith is stable, so
        // moving favourites ahead keeps the distance order within each group. Clubs with no
        // distance, because there is no location, get a null label. A missing address becomes an
        // empty string.
        return (clubsAndLocation.first as List<*>).filterIsInstance<DbClub>().sortedBy { it.id }
            .sortByDistance(clubsAndLocation.second as Location?)
            .sortedWith(IdSelectionComparator(favouriteIds, 0))
            .map { (club, distance) ->
                MapClubItem(club.id, club.name, club.address?.getFormatted() ?: "", Location(club.latitude, club.longitude),
                    distance?.let { GoalFormatter.formatDistance(it, (units as Units).length) }, club.id in favouriteIds)
            }
    }

    /**
     * The radius is the distance to the closest club, or null when there are no clubs. For
     * example, clubs 2.0 and 0.5 away give 0.5.
     */
    fun withLocation(location: Any, clubs: List<MapClubItem>): LocatedClubs =
        LocatedClubs(location as Location, clubs.minOfOrNull { (location).distanceTo(it.location) })

    /**
     * A tapped marker focuses its club in the same way a picker selection does.
     */
    fun focusClub(event: Event.MarkerClicked): Option = Option(event.clubId)

    /** The focused club stays focused while the clubs hold it. */
    fun updateFocusedClub(clubs: List<MapClubItem>, focused: Option): Option =
        if (clubs.any { it.id == focused.value }) focused else Option(null)

    /** Guests have no membership whose clubs a filter could choose. */
    fun reduceToViewState(guestAndClubs: Pair<Boolean, List<MapClubItem>>, locatedAndFocused: Pair<LocatedClubs, Option>): State {
        // The filter is on only for members who are not guests. The focused value is cast to
        // Long?, so the focused Option must hold a club id or null.
        val (isGuest, clubs) = guestAndClubs
        val (located, focused) = locatedAndFocused
        return State(!isGuest, clubs, located.location, focused.value as Long?, located.radius)
    }
}
