/*
 * Exposes NorsaLiaModel.norsaLiaModelImpl as a singleton function reference; invoke passes the
 * model output and UI event stream through and returns the resulting pair.
 */
package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import norsalia.NorsaLiaModel

/**
 * Function reference for norsaLiaModelImpl: maps the clubs filter into state and filter choices
 * into events.
 */
class NorsaLiaModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, io.reactivex.Observable<Any>) -> Any? {

    override fun invoke(
        state: AppModelOutput,
        uiEvents: io.reactivex.Observable<Any>
    ): Pair<Any, Any> {
        return NorsaLiaModel.norsaLiaModelImpl(state, uiEvents)
    }

    companion object {
        /**
         * The owner, method name and JVM signature given here identify the target for equality and
         * reflection.
         */
        @JvmField
        val INSTANCE = NorsaLiaModelRef(
            2, NorsaLiaModel::class.java, "norsaLiaModelImpl",
            "norsaLiaModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
