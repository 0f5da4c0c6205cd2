/*
 * Exposes OpeningHoursModel.openingHoursModelImpl as a singleton function reference; invoke
 * forwards the model output and UI events and returns the model's pair.
 */
package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.clubs.details.OpeningHoursModel

class OpeningHoursModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, io.reactivex.Observable<Any>) -> Any? {

    override fun invoke(state: AppModelOutput, uiEvents: io.reactivex.Observable<Any>): Pair<Any, Any> {
        return OpeningHoursModel.openingHoursModelImpl(state, uiEvents)
    }

    companion object {
        /**
         * Arity, owner, name and signature identify the target method for equality and reflection.
         */
        @JvmField
        val INSTANCE = OpeningHoursModelRef(
            2, OpeningHoursModel::class.java, "openingHoursModelImpl",
            "openingHoursModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
