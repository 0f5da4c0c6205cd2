package app.model

import app.quasarel.ClubEvent as FilterClubRequest
import app.mapping.AppModelOutput
import app.support.replayLatest
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import app.quasarel.ClubListState
import com.talsatro.perfectgym.data.Location

/**
 * Builds the club filter screen: state from memberships, location, units and favourite club,
 * requests from FilterClubRequest input.
 */
object FilterClubModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val clubs = appModel.clubs
        val currentMyMembershipListS = clubs.currentMyMembershipListS.map(::listModel).replayLatest()
        // Location is combined a second time so a new location replaces the one in the state, even
        // if the inner combination used an older value.
        val stateS = Observable.combineLatest(
                Observable.combineLatest(
                        currentMyMembershipListS,
                        appModel.locationS,
                        appModel.unitsS,
                        clubs.favouriteClubS,
                        Function4 { clubList, location, units, favouriteClub ->
                            toFilterClubState(clubList, location, units, favouriteClub)
                        }),
                appModel.locationS,
                BiFunction { state: ClubListState, location: Any -> state.copy(location = location as Location) })

        // Only FilterClubRequest items become requests; other input is ignored.
        val requestS = input.ofType(FilterClubRequest::class.java)
                .map(::filterClubRequest)

        return Pair(stateS, requestS)
    }
}
