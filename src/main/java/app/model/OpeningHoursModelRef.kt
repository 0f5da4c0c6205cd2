package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.RxExtensions
import app.clubs.details.OpeningHoursAction
import app.clubs.details.OpeningHoursModel

/**
 * Function reference for openingHoursModelImpl: pairs the selected club with the current time.
 */
class OpeningHoursModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {

    override fun invoke(state: AppModelOutput, uiEvents: qg.g_2<Any>): Pair<Any, Any> {
        val selectedClubsLoading = state.clubsAppOutput.loadingSelectedClubsLocation
        val currentTime = state.currentTime

        // Shared with replay so every subscriber gets the latest mapped opening-hours action.
        val events = RxExtensions.replayLatest(
            eh.f0_2(uiEvents.F(OpeningHoursAction::class.java), w5.a_2(v8.e_2(23), 14), 3)
        )
        // State updates on every change of the selected club or the current time, after both have
        // emitted once.
        val newState = qg.g_2.l(selectedClubsLoading, currentTime, sd.f_2(21))
        return Pair(newState, events)
    }

    companion object {
        @JvmField
        val INSTANCE = OpeningHoursModelRef(
            2, OpeningHoursModel::class.java, "openingHoursModelImpl",
            "openingHoursModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
