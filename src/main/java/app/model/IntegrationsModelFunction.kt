/*
 * Pairs integrations view models, made by IntegrationsStateCombiner from the tracking services and
 * the busy flag, with each screen event mapped to an outgoing event.
 */
package app.model

import adapters.IndexedFunction
import app.mapping.AppModelOutput
import app.mapping.IntegrationsAppOutput
import eventlambdas.EventLambda
import app.integrations.IntegrationsStateCombiner
import io.reactivex.Observable

object IntegrationsModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    // Builds the integrations screen's view states paired with its outgoing events.
    override fun invoke(input: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val integrationsApp: IntegrationsAppOutput = input.integrations
        // No view model appears until both streams have emitted; then each change of either emits
        // again.
        val viewModels = Observable.combineLatest(
            integrationsApp.trackingServicesS,
            integrationsApp.isBusyS,
            IntegrationsStateCombiner()
        )

        // Events are mapped without a type filter, so each event reaches the function.
        val navigateTo = events.map(IndexedFunction(16, EventLambda(25)))
        return Pair(viewModels, navigateTo)
    }
}
