/*
 * Exposes ClubsModel.clubsModelImpl as a singleton function reference; invoke passes its two
 * arguments through and returns the model's pair unchanged.
 */
package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.clubs.ClubsModel

/**
 * Function reference for clubsModelImpl: builds the clubs screen state and its actions as app events.
 */
class ClubsModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, io.reactivex.Observable<Any>) -> Any? {

    override fun invoke(
        state: AppModelOutput,
        uiEvents: io.reactivex.Observable<Any>
    ): Pair<Any, Any> {
        return ClubsModel.clubsModelImpl(state, uiEvents)
    }

    companion object {
        /**
         * Arity 2, owner, name and JVM signature describe the target, and the reference reports
         * them for equality and reflection.
         */
        @JvmField
        val INSTANCE = ClubsModelRef(
            2, ClubsModel::class.java, "clubsModelImpl",
            "clubsModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
