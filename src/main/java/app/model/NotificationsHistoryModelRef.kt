/*
 * Wraps NotificationsHistoryModel.notificationsHistoryModel as a two-argument function reference;
 * invoke forwards the model output and UI events unchanged and returns its state and event pair.
 */
package app.model

import app.mapping.AppModelOutput
import app.notifications.NotificationsHistoryModel
import kotlin.jvm.internal.FunctionReferenceImpl

class NotificationsHistoryModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, io.reactivex.Observable<Any>) -> Any? {

    override fun invoke(
        state: AppModelOutput,
        uiEvents: io.reactivex.Observable<Any>
    ): Pair<Any, Any> {
        return NotificationsHistoryModel.notificationsHistoryModel(state, uiEvents)
    }

    companion object {
        /**
         * Arity 2, owner, name and JVM signature identify the target method for equality and
         * reflection.
         */
        @JvmField
        val INSTANCE = NotificationsHistoryModelRef(
            2, NotificationsHistoryModel::class.java, "notificationsHistoryModel",
            "notificationsHistoryModel(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
