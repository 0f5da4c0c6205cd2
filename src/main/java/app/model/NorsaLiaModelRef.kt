package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import norsalia.ChooseFilterClubs
import norsalia.NorsaLiaModel

/**
 * Function reference for norsaLiaModelImpl: maps the clubs filter into state and filter choices
 * into events.
 */
class NorsaLiaModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {

    override fun invoke(
        state: AppModelOutput,
        uiEvents: qg.g_2<Any>
    ): Pair<Any, Any> {
        val norsaLia = state.clubsAppOutput.norsaLia

        // State is recomputed on every norsaLia emission; no other input affects it.
        val newState = eh.f0_2(norsaLia, x5.i(25, x5.a_2(23)), 3)
        val events = eh.f0_2(uiEvents.F(ChooseFilterClubs::class.java), x5.i(26, x5.a_2(24)), 3)
        return Pair(newState, events)
    }

    companion object {
        @JvmField
        val INSTANCE = NorsaLiaModelRef(
            2, NorsaLiaModel::class.java, "norsaLiaModelImpl",
            "norsaLiaModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
