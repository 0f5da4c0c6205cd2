/*
 * Builds the clubs map screen. Guests see the people-in-clubs list, and others see the filtered
 * map list, joined with location, the picked club, units and the favourite club to form map clubs.
 * Filter, list and club-tap events become app events. Marker taps and each new map-club list
 * update a focused-club relay that feeds the view state. The view state needs the guest flag, map
 * clubs, located clubs and focus to have each emitted.
 */
package app.model

import app.clubs.map.ClearFilter
import app.clubs.map.Map.Event.MarkerClicked
import app.clubs.map.Map.Event.FilterClicked as OpenFilterSelector
import app.clubs.map.Map.Event.ClubSelected as SelectClub
import app.clubs.map.State
import app.clubs.map.Map
import com.talsatro.perfectgym.appmodel.navigation.Screen
import app.clubs.map.SetFilter
import app.mapping.AppModelOutput
import app.support.Option
import app.support.combineWith
import app.support.subscribeWith as pipeTo
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

fun mapModelImpl(states: AppModelOutput,
                 events: Observable<Any>): Pair<Observable<State>, Observable<AppEvent>> {

    val peopleInClubsS = states.clubs.peopleInClubsS
    val filteredClubsS = states.clubs.currentFilteredMapVisibleListS
    val favouriteClubS = states.clubs.favouriteClubS
    @Suppress("UNCHECKED_CAST") val isGuestS = states.account.isGuestS as Observable<Boolean>
    val locationS = states.locationS
    val useImperial = states.unitsS

    val appEvents = Observable.merge(
        events
            .ofType(OpenFilterSelector::class.java)
            .map(Map::openFilterSelector),
        events
            .ofType(SetFilter::class.java)
            .map(Map::setFilter),
        events
            .ofType(ClearFilter::class.java)
            .map(Map::clearFilter))
    // Any bare Long that reaches the event stream is treated as a club id, so it opens that club's
    // details.
    val listAndClubEvents = Observable.merge(
        // The list button goes back to the clubs list.
        events
            .ofType(Map.Event.ListClicked::class.java)
            .map { com.talsatro.perfectgym.appmodel.AppEvent.User.ChooseScreen(Screen.CLUBS) },
        // A club of the picker that is tapped (ClubItemHolder sends its id) opens its details.
        events
            .ofType(java.lang.Long::class.java)
            .map { com.talsatro.perfectgym.appmodel.AppEvent.User.Clubs.ChooseClubDetails(it.toLong()) })

    val guestStateS = isGuestS.map(Map::guestState)

    // switchMap drops the previous list source when the guest flag changes, so only the list
    // matching the current flag reaches the map.
    val clubsS = isGuestS.switchMap { isGuest -> if (isGuest) peopleInClubsS else filteredClubsS }

    // Starting with Option(null) lets map clubs be built before any club is picked.
    val selectedClubS = events
        .ofType(SelectClub::class.java)
        .map(Map::selectClub)
        .startWith(Option(null))

    val mapClubsS = Observable.combineLatest(
        Observable.combineLatest(clubsS, locationS, ::Pair),
        selectedClubS.combineWith(useImperial, favouriteClubS),
        Map::toMapClubs)

    // startWithArray(emptyList()) lets located clubs emit as soon as a location arrives, before
    // the first map-club list exists.
    val locatedClubsS = Observable.combineLatest(
        locationS,
        mapClubsS.startWithArray(emptyList()),
        Map::withLocation)

    // starts with no focused club
    val focusedClubS = BehaviorRelay.createDefault(Option(null))

    // The relay has two writers: marker taps set the focus, and each new map-club list recomputes
    // it from the current focus through updateFocusedClub. Both subscriptions start when this
    // function runs, not when the returned streams are subscribed.
    events
        .ofType(MarkerClicked::class.java)
        .map(Map::focusClub)
        .pipeTo(focusedClubS)

    mapClubsS
        .withLatestFrom(focusedClubS, Map::updateFocusedClub)
        .pipeTo(focusedClubS)

    val appModel = Observable.combineLatest(
        Observable.combineLatest(guestStateS, mapClubsS, ::Pair),
        Observable.combineLatest(locatedClubsS, focusedClubS, ::Pair),
        Map::reduceToViewState)

    return Pair(appModel, Observable.merge(appEvents, listAndClubEvents))
}
