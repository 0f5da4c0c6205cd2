/*
 * Turns each (token, params) request into a Single that runs the loader and never emits an error.
 */
package features

import io.reactivex.Scheduler
import io.reactivex.Single
import results.LoadFailed
import results.LoadSucceeded

/**
 * Calls [loader] with the token and params of a (token, params) request on [scheduler]: the loaded
 * value, or the failure as a value, so one failed load does not end the stream.
 */
class LoaderLambdas(val kind: Int, private val scheduler: Scheduler, private val loader: TrainingsLoader) : (Any?) -> Any? {
    override fun invoke(request: Any?): Any? {
        // A request that is not a Pair throws here, before the Single exists, so that error does
        // not become LoadFailed.
        val (token, params) = request as Pair<*, *>
        // defer runs the loader only on subscription, and so on scheduler. It also catches a throw
        // from the token's !!, the cast or the call itself and turns it into LoadFailed.
        return Single.defer { loader(token!!, params) as Single<*> }
            .subscribeOn(scheduler)
            .map<Any> { LoadSucceeded(it) }
            .onErrorReturn { LoadFailed(it) }
    }
}
