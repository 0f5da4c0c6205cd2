/*
 * Profile refresh parts: a holder for the stream of refresh answers, and the step that makes one
 * refresh call from a (trigger, token) pair.
 */
package lambdas

import app.mapping.DbApiForwarder
import app.model.requests.CodedFailure
import io.reactivex.Observable
import io.reactivex.Single

/** The profile refresh: the answers of the refresh calls, a failed one as a CodedFailure. */
data class ProfileRefresh(val refreshS: Observable<*>)

/** The profile refresh call for a (trigger, token) pair; [kind] tells the call sites apart. */
class ProfileLoadLambda(private val kind: Int, private val refreshUserData: DbApiForwarder?) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Only the second element of the pair is used; the trigger decides only when the call
        // happens.
        val token = (value as Pair<*, *>).second
        // map { it } widens the answer to Any so that onErrorReturn can emit a CodedFailure in the
        // same stream, which means the Single never fails.
        return (refreshUserData!!.invoke(token) as Single<*>).map<Any> { it }.onErrorReturn { CodedFailure(it) }
    }
}
