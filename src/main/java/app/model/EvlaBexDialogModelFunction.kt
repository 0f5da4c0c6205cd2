/*
 * Publishes one fixed state value, EvlaBexStateFunction, and maps each EvlaBexDialogEvent action
 * into an output event.
 */
package app.model

import app.evlabex.EvlaBexDialogEvent
import app.evlabex.EvlaBexStateFunction
import app.mapping.AppModelOutput
import app.payment.EventMapper
import torrerex.ActionAdapter
import app.support.publishLatest as shareEvents
import io.reactivex.Observable

/** Builds the Facebook-disabled dialog state and output streams from the user actions. */
object EvlaBexDialogModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(
        modelOutput: AppModelOutput,
        actions: Observable<Any>
    ): Pair<Any, Any> {
        val fbDisabledState = Observable.just(EvlaBexStateFunction)

        val output = actions.ofType(EvlaBexDialogEvent::class.java)
            .map(ActionAdapter(EventMapper(18), 2))
            .shareEvents()

        return fbDisabledState to output
    }
}
