package app.model

import app.support.ValueHolder
import app.mapping.AppModelOutput
import app.pttrainers.ClubIdHolder
import app.locations.LocationListStateOf
import com.talsatro.perfectgym.appmodel.AppEvent
import app.support.publishLatest as shareEvents
import io.reactivex.Observable

/** Builds the personal trainers filter state and output streams from the app model and the user actions. */
object PtTrainersFilterModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(
        modelOutput: AppModelOutput,
        actions: Observable<Any>
    ): Pair<Any, Any> {
        val clubsOutput = modelOutput.clubs
        val clubs = clubsOutput.currentFullListS
        // No location is known until the first fix (none without the location permission): the clubs show unsorted by distance.
        val location = (modelOutput.locationS as Observable<Any>).map { ValueHolder<Any?>(it) }.startWith(ValueHolder<Any?>(null))
        val units = modelOutput.unitsS
        val quasaRel = clubsOutput.favouriteClubS

        // Shared so that every subscriber sees each club selection only once.
        val clubIdActions = actions.ofType(ClubIdHolder::class.java)
            .map { it.clubId }
            .shareEvents()
        // The state waits until clubs, location, units and filter have each emitted once.
        val state = Observable.combineLatest(clubs as Observable<Any>, location as Observable<Any>, units as Observable<Any>, quasaRel as Observable<Any>, LocationListStateOf)
        val output = clubIdActions.map { AppEvent.User.Trainers.ChooseClub(it) }

        return state to output
    }
}
