/*
 * Maps events from the club screens, the welcome screen and the navigation menu to app events or
 * follow-up requests, with one kind fixed per instance. Most branches cast the event to the type
 * they expect, so a wrong event throws ClassCastException.
 */
package app.membership.confirm

import app.clubs.ClubDetailsRequest
import app.clubs.ClubEvent
import app.clubs.FindClubOnOpenTimetableMapEvent
import app.clubs.OpenNorsaLiaSpinnerEvent
import app.clubs.OpenNavigationMenu
import app.functions2.DataRefreshEvent
import app.functions2.RefreshEvent
import app.functions2.TimedEvent
import app.onboarding.LoginClickedEvent
import app.referrals.ReferralsRequest
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import io.reactivex.rxjava3.core.Observable

// The mappings of ConfirmEmailEventMapper that no caller in the build picks (the club screen's,
// referrals' and welcome's kinds, whose event classes are missing), kept out of the build.
internal class ConfirmEmailEventMapperRest(val kind: Int) : (Any) -> Any {
    /**
     * Kinds 0 to 4, 13 to 25 and any above 28 throw IllegalArgumentException.
     */
    override fun invoke(event: Any): Any = when (kind) {
        // A clubId of -1 is treated as "no club". This branch yields a Boolean, which suits use as
        // a filter predicate.
        5 -> (event as ClubEvent).clubId != -1L
        // The refresh event is wrapped whole as the user's refresh.
        6 -> AppEvent.User.Refresh(event as RefreshEvent)
        // Only the club id is kept from the request.
        7 -> AppEvent.User.Clubs.ChooseClubDetails((event as ClubDetailsRequest).clubId)
        // The cast only checks the event's type. The result is fixed: the map screen with the
        // flags false and true.
        8 -> {
            event as FindClubOnOpenTimetableMapEvent
            AppEvent.User.ChooseScreen(Screen.MAP, false, true)
        }
        // Like kind 8, but the clubs filter screen opens with the flags the other way round.
        9 -> {
            event as OpenNorsaLiaSpinnerEvent
            AppEvent.User.ChooseScreen(Screen.CLUBS_FILTER, true, false)
        }
        10 -> {
            event as OpenNavigationMenu
            // Emits one Observable of two events, not a single event. The caller has to flatten
            // it.
            Observable.just(DataRefreshEvent, TimedEvent)
        }
        // The event is ignored, and the menu object itself comes back.
        11 -> OpenNavigationMenu
        // Turns a club event into a details request for the same id.
        12 -> ClubDetailsRequest((event as ClubEvent).clubId)
        // Kinds 26 and 27 give the same referrals request and ignore the event.
        26 -> ReferralsRequest
        27 -> ReferralsRequest
        28 -> {
            event as LoginClickedEvent
            // Only the screen is given, so the other ChooseScreen parameters keep their defaults.
            AppEvent.User.ChooseScreen(Screen.LOGIN)
        }
        else -> throw IllegalArgumentException()
    }
}
