/*
 * Supplies the change-password flow's steps to RxJava. StateMappers turns events into the
 * request's e-mail and the busy flag, the two adapters hand a step or a call to an operator, and
 * DbApiRequests runs the call. Errors that the call's Single emits become CodedFailure values.
 */
package app.mapping

import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import com.talsatro.perfectgym.appmodel.AppEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** What the change-password builder gives: its output and the commands (failure notices) it emits. */
data class ChangePasswordAppModelOutput(val output: ChangePasswordAppOutput, val commandS: Observable<*>)

/** The change-password builder's steps; [kind] picks one. */
class StateMappers(private val kind: Int) : (Any?) -> Any {
    /**
     * Any kind but 24, 26 and 27 gives Unit, whatever the input.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        // The request is the e-mail address the reset link goes to.
        24 -> (value as AppEvent.User.Auth.ChangePassword).email
        // A request starts the busy flag, its answer ends it.
        26 -> true
        27 -> false
        else -> Unit
    }
}

/** Hands one step of the change-password builder to an Rx operator; [kind] tells the call sites apart. */
class StateMapperAdapter(private val function: kotlin.Function<*>, private val kind: Int) : Function<Any, Any> {
    /**
     * The stored function is cast to one argument on each call, so a function of another arity
     * throws here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (function as (Any?) -> Any)(value)
}

/** The call of [api] for a request: its answer as a ContractEntry, a failed call as a CodedFailure. */
class DbApiRequests(private val api: DbApiForwarder, private val kind: Int) : (Any?) -> Single<Any> {
    /**
     * onErrorReturn covers only what the Single emits; a throw from the call itself or from the
     * Single cast happens outside it.
     */
    override fun invoke(request: Any?): Single<Any> =
        (api(request) as Single<*>).map<Any> { ContractEntry(it) }.onErrorReturn { CodedFailure(it) }
}

/** Hands a request call to a single-result Rx operator; [kind] tells the call sites apart. */
class RequestAdapter(private val call: DbApiRequests, private val kind: Int) : Function<Any, SingleSource<Any>> {
    override fun apply(request: Any): SingleSource<Any> = call(request)
}
