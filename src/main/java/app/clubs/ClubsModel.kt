/*
 * Builds the clubs screen's state stream and its outgoing app event stream from the app's output
 * and the screen's events. It returns the two as a pair with the state first. The state is
 * recomputed whenever the clubs, the location, the units or the favourites change.
 */
package app.clubs

import app.mapping.AppModelOutput
import app.quanovio.toClubItems
import app.support.ValueHolder
import clubs.ChooseFilter
import clubs.ClubsAction
import clubs.OpenClubDetails
import clubs.ShowMap
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.Units
import io.reactivex.Observable
import io.reactivex.functions.Function4

/**
 * The clubs screen's model: the clubs of the chosen filter as rows (favourites first, then by distance from the
 * member's location when there is one), and the screen's actions as the app's choices.
 */
internal object ClubsModel {
    @Suppress("UNCHECKED_CAST")
    fun clubsModelImpl(s: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // combineLatest waits until all four sources have emitted. The location starts with an
        // empty holder so the rows appear before any location arrives. The combiner unwraps
        // holders, so it accepts both a holder and a plain Location.
        val stateS = Observable.combineLatest(
            s.clubs.currentFilteredListS as Observable<Any>, (s.locationS as Observable<Any>).startWith(ValueHolder(null)),
            s.unitsS as Observable<Any>, s.clubs.favouriteClubS as Observable<Any>,
            Function4<Any, Any, Any, Any, Any> { clubs, location, units, favouriteIds ->
                (clubs as List<DbClub>).toClubItems(
                    (if (location is ValueHolder<*>) location.value else location) as Location?,
                    (units as Units).length,
                    favouriteIds as Set<Long>
                )
            })
        // concatMapIterable keeps the actions in order, and an unknown action maps to an empty
        // list, so it produces no app event.
        val appEventS = events.ofType(ClubsAction::class.java).concatMapIterable { action ->
            when (action) {
                is OpenClubDetails -> listOf(AppEvent.User.Clubs.ChooseClubDetails(action.clubId))
                ShowMap -> listOf(AppEvent.User.ChooseScreen(Screen.MAP))
                ChooseFilter -> listOf(AppEvent.User.ChooseScreen(Screen.CLUBS_FILTER))
                else -> emptyList()
            }
        }
        return Pair(stateS, appEventS)
    }
}
