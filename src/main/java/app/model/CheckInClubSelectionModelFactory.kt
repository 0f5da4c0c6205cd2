package app.model

import app.checkin.ItemClicked
import app.mapping.AppModelOutput
import app.support.ValueHolder
import io.reactivex.Observable

/**
 * Emits a view state only after membership clubs, location, units and favourite club have each
 * produced a value; a change to any one re-emits with the latest of the rest.
 */
fun checkInClubSelectionModel(states: AppModelOutput, events: Observable<Any>): Pair<Observable<CheckInClubSelectionState>, Observable<AppEvent>> {

    val membershipClubs = states.clubs.currentFullListS as Observable<Any>
    val location = (states.locationS as Observable<Any>).startWith(ValueHolder(null))
    val useImperial = states.unitsS as Observable<Any>
    val favoriteClub = states.clubs.favouriteClubS as Observable<Any>

    // The clubs of the member's memberships are the ones to check in to (no club details carry check-in clubs).
    val viewState = Observable.combineLatest(
        membershipClubs,
        location,
        useImperial,
        favoriteClub,
        CheckInClubSelectionModel::createViewState
    )

    val appEvents =
        events.ofType(ItemClicked::class.java).map(CheckInClubSelectionModel::onItemClicked)

    return Pair(viewState, appEvents)
}
