/*
 * Builds the club filter state from four inputs: the full club list, an optional location, the
 * units and the favourite club. Each FilterClubRequest input is turned into a request through
 * filterClubRequest.
 */
package app.model

import app.quasarel.ClubEvent as FilterClubRequest
import app.mapping.AppModelOutput
import app.support.replayLatest
import io.reactivex.Observable
import io.reactivex.functions.Function4
import app.support.ValueHolder

object FilterClubModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val clubs = appModel.clubs
        // Each full list is mapped once through listModel. The result is the first source of the
        // combined state.
        val currentMyMembershipListS = clubs.currentFullListS.map(::listModel).replayLatest()
        // The location is not needed: the clubs show without their distances until one arrives, then nearest first.
        val locationS = (appModel.locationS as Observable<Any>).map { ValueHolder<Any?>(it) }.startWith(ValueHolder<Any?>(null))
        // locationS wraps each location, and its null start, in ValueHolder because RxJava 2
        // streams cannot carry a null item. As a result, the state waits only for the list, the
        // units and the favourite club to emit once.
        val stateS = Observable.combineLatest(
                currentMyMembershipListS,
                locationS,
                appModel.unitsS,
                clubs.favouriteClubS,
                Function4 { clubList, location, units, favouriteClub ->
                    toFilterClubState(clubList, location, units, favouriteClub)
                })

        // Input events of any other type are dropped here.
        val requestS = input.ofType(FilterClubRequest::class.java)
                .map(::filterClubRequest)

        return Pair(stateS, requestS)
    }
}
