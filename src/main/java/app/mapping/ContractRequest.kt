/*
 * Wraps a contract API call so that a missing token or a failed call reaches the purchase flow as
 * a CodedFailure item rather than as a stream error.
 */
package app.mapping

import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.support.ValueHolder
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * A builder's API call (R8 lambda group): kind 3 sends a (params, token) request, held in a
 * ValueHolder that is empty without a token, to [api] on [scheduler] (ContractPurchaseLogic: the
 * contract purchase page). The answer comes as a ContractEntry, a failed call or no token as a
 * CodedFailure.
 */
class ContractRequest(val kind: Int, val scheduler: Scheduler, val api: (Any, Any) -> Any?) : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        3 -> {
            // The call gets the pair's second element first and its first element second; either
            // being null throws at !!.
            val request = (value as ValueHolder<*>).value as Pair<*, *>?
            if (request == null) {
                // With no request no call is made, and this Single needs no scheduler since it
                // already holds its value.
                Single.just(CodedFailure(null as Throwable?))
            } else {
                (api(request.second!!, request.first!!) as Single<*>)
                    .map<Any> { ContractEntry(it) }
                    .onErrorReturn { CodedFailure(it) }
                    .subscribeOn(scheduler)
            }
        }
        else -> throw IllegalArgumentException("ContractRequest: no kind $kind")
    }
}
