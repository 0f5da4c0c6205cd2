/*
 * Steps of the favourite class type requests. RequestCombiner pairs an id with the user's token.
 * FavouriteRequestLambda turns that pair into a request Single that never fails. ProgressCombiner
 * merges the add and remove busy flags into one.
 */
package lambdas

import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.support.ValueHolder
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/** A favourite request's class type id with the user's token (a ValueHolder of it) as (token, id). */
class RequestCombiner(private val kind: Int) : (Any?, Any?) -> Any {
    /**
     * The order flips: the id comes in first, but the pair holds the token first, which is the
     * order FavouriteRequestLambda destructures.
     */
    override fun invoke(id: Any?, token: Any?): Any = Pair((token as ValueHolder<*>).value, id)
}

/**
 * Sends a (token, id) request on [scheduler]: the answer comes as a ContractEntry, an error (or no
 * token) as a CodedFailure.
 */
class FavouriteRequestLambda(private val scheduler: Scheduler?, private val request: Function2<*, *, *>?, private val kind: Int) :
    (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        val (token, id) = value as Pair<*, *>
        // With no token, no request is made and the failure carries a null cause.
        if (token == null) return Single.just<Any>(CodedFailure(null as Throwable?))
        // onErrorReturn turns errors into values, so the returned Single always succeeds and a
        // failed request does not end the stream that feeds it.
        return ((request as (Any?, Any?) -> Any?)(token, id) as Single<*>)
            .map<Any> { ContractEntry(it) }
            .onErrorReturn { CodedFailure(it) }
            .subscribeOn(scheduler!!)
    }
}

/** Busy while an add or a remove request is busy. */
class ProgressCombiner(private val kind: Int) : BiFunction<Any, Any, Boolean> {
    /**
     * Both inputs must be Booleans, and the result is true while either request is running.
     */
    override fun apply(adding: Any, removing: Any): Boolean = adding as Boolean || removing as Boolean
}

/** The favourite class types' output and the commands that tell the failures. */
data class FavouriteActions(val output: app.mapping.FavouriteClassesAppOutput, val commandS: io.reactivex.Observable<*>)
