/*
 * Builds the opening hours screen's state by combining the selected club's details with the
 * current time, which ticks once a minute, through MultiFunction(21). It pairs that state with an
 * event stream that never emits.
 */
package app.clubs.details

import app.dispatch3.MultiFunction
import app.mapping.AppModelOutput
import io.reactivex.Observable

/** The opening hours screen's model: the selected club's hours at the current time. */
internal object OpeningHoursModel {
    fun openingHoursModelImpl(state: AppModelOutput, uiEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val selectedClubsLoading = state.clubs.selectedClubDetailsS
        val currentTime = state.currentTimeOneMinuteS

        // The screen's close icon finishes the screen itself; nothing goes to the app.
        val events = Observable.never<Any>()
        // State updates on every change of the selected club or the current time, after both have
        // emitted once.
        val newState = Observable.combineLatest(selectedClubsLoading, currentTime, MultiFunction(21))
        // The pair holds the state first and the events second, the same order the other screen
        // models here return.
        return Pair(newState, events)
    }
}
