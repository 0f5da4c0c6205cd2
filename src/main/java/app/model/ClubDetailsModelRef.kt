/*
 * Exposes ClubDetailsModel.clubDetailsModel through one shared reference whose invoke passes the
 * model output and UI events straight through.
 */
package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.clubs.details.ClubDetailsModel

/**
 * Function reference for clubDetailsModel: combines the chosen club's data into state, and UI
 * actions into app events (app.clubs.details.ClubDetailsModel).
 */
class ClubDetailsModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, io.reactivex.Observable<Any>) -> Any? {

    override fun invoke(
        state: AppModelOutput,
        uiEvents: io.reactivex.Observable<Any>
    ): Pair<Any, Any> {
        return ClubDetailsModel.clubDetailsModel(state, uiEvents)
    }

    companion object {
        /**
         * Arity 2 matches the two invoke parameters; the owner, name and signature make two
         * references to this method compare equal.
         */
        @JvmField
        val INSTANCE = ClubDetailsModelRef(
            2, ClubDetailsModel::class.java, "clubDetailsModel",
            "clubDetailsModel(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
