/*
 * Wraps ClassesParticipantsModel.classesParticipantsModelImpl as a two-argument function
 * reference, so INSTANCE can go wherever a (model output, UI events) function is expected. invoke
 * forwards both arguments unchanged and returns the state and event pair.
 */
package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import classes.participants.ClassesParticipantsModel

class ClassesParticipantsModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, io.reactivex.Observable<Any>) -> Any? {

    override fun invoke(state: AppModelOutput, uiEvents: io.reactivex.Observable<Any>): Pair<Any, Any> {
        return ClassesParticipantsModel.classesParticipantsModelImpl(state, uiEvents)
    }

    companion object {
        /**
         * Owner, name and signature identify the target method, and FunctionReferenceImpl compares
         * them for equality and reflection.
         */
        @JvmField
        val INSTANCE = ClassesParticipantsModelRef(
            2, ClassesParticipantsModel::class.java, "classesParticipantsModelImpl",
            "classesParticipantsModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
