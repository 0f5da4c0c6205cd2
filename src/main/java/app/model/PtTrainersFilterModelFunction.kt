package app.model

import app.data.mappers.ResponseFunction
import app.data.mappers.ResponseMapper
import app.mapping.AppModelOutput
import app.pttrainers.ClubIdHolder
import app.shared.SharedFunctions
import app.support.publishLatest as shareEvents
import io.reactivex.Observable

/** Builds the personal trainers filter state and output streams from the app model and the user actions. */
object PtTrainersFilterModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(
        modelOutput: AppModelOutput,
        actions: Observable<Any>
    ): Pair<Any, Any> {
        val clubsOutput = modelOutput.clubs
        val clubs = clubsOutput.clubListS
        val location = modelOutput.locationS
        val units = modelOutput.unitsS
        val quasaRel = clubsOutput.quasaRelS

        // Shared so that every subscriber sees each club selection only once.
        val clubIdActions = actions.ofType(ClubIdHolder::class.java)
            .map(ResponseMapper(25, ResponseFunction(23)))
            .shareEvents()
        // The state waits until clubs, location, units and filter have each emitted once.
        val state = Observable.combineLatest(clubs, location, units, quasaRel, SharedFunctions(7))
        val output = clubIdActions.map(ResponseMapper(26, ResponseFunction(24)))

        return state to output
    }
}
