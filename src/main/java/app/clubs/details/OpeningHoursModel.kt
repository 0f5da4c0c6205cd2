package app.clubs.details

import app.dispatch3.MultiFunction
import app.mapping.AppModelOutput
import app.support.RxExtensions
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import io.reactivex.Observable

/** The opening hours screen's model: the selected club's hours at the current time, and closing back to the club. */
internal object OpeningHoursModel {
    fun openingHoursModelImpl(state: AppModelOutput, uiEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val selectedClubsLoading = state.clubs.selectedClubDetailsS
        val currentTime = state.currentTimeOneMinuteS

        // Shared with replay so every subscriber gets the latest mapped opening-hours action.
        val events = RxExtensions.replayLatest(
            uiEvents.ofType(OpeningHoursAction::class.java).map { AppEvent.User.ChooseScreen(Screen.CLUB_DETAILS) }
        )
        // State updates on every change of the selected club or the current time, after both have
        // emitted once.
        val newState = Observable.combineLatest(selectedClubsLoading, currentTime, MultiFunction(21))
        return Pair(newState, events)
    }
}
