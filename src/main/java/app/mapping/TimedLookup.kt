/*
 * Builds a Single from a Long and an optional String. With no String it waits one second on the
 * given scheduler. Otherwise it queries ids and maps the answer. Every kind takes the same branch.
 */
package app.mapping

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import features.FunctionAdapter as LookupAdapter

import java.util.concurrent.TimeUnit

internal class TimedLookup(
    private val lookup: Scheduler,
    private val ids: (String, Long) -> Single<*>,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(v: Any?): Any? = when (kind) {
        else -> run {
            val pair = v as Pair<Long, String?>
            val first = pair.first
            val second = pair.second
            // The Single is returned unsubscribed, but ids is already called at this point.
            val survey = if (second == null) {
                SingleMap(Single.timer(1L, TimeUnit.SECONDS, lookup), LookupAdapter(SurveyResultFunctions(18), 23))
            } else {
                // ids gets the pair reversed, String then Long. A failed lookup becomes a value
                // through AppUpdateHandler(10).
                SingleOnErrorReturn(SingleMap(ids(second, first), LookupAdapter(SurveyResultFunctions(19), 24)),
                    AppUpdateHandler(10), null)
            }
            survey
        }
    }
}
