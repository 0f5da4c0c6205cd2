package app.model

import app.checkin.ItemClicked
import app.mapping.AppModelOutput
import io.reactivex.Observable

/**
 * Emits a view state only after club details, location, units and favourite club have each
 * produced a value; a change to any one re-emits with the latest of the rest.
 */
fun checkInClubSelectionModel(states: AppModelOutput, events: Observable<Any>): Pair<Observable<CheckInClubSelectionState>, Observable<AppEvent>> {

    val selectedClub = states.clubs.selectedClubDetailsS
    val location = states.location
    val useImperial = states.imperialUnitsS
    val favoriteClub = states.clubs.favouriteClubS

    // Only the checkInClubs part of the selected club details reaches the view state.
    val viewState = Observable.combineLatest(
        selectedClub.map { it.checkInClubs },
        location,
        useImperial,
        favoriteClub,
        CheckInClubSelectionModel::createViewState
    )

    val appEvents =
        events.ofType(ItemClicked::class.java).map(CheckInClubSelectionModel::onItemClicked)

    return Pair(viewState, appEvents)
}
