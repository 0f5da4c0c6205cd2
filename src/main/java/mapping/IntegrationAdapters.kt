/*
 * Merges the integrations screen's busy sources into one flag. The first input is a pair of the
 * loading and disconnecting flags, and the second is whether a connect, switch or select is
 * running.
 */
package mapping

import io.reactivex.functions.BiFunction

/** The integrations builder's adapter of a lambda (a refresh filter, the failure mapper) to RxJava. */
typealias ObjectFunctionAdapter = FunctionAdapter

/** The integrations busy flag: (fetch loading, disconnecting) with whether a connect, switch or select runs. */
class IndexedCombiner(private val kind: Int) : BiFunction<Any, Any, Boolean> {
    override fun apply(loadingAndDisconnecting: Any, otherRequests: Any): Boolean {
        val (loading, disconnecting) = loadingAndDisconnecting as Pair<*, *>
        // Each value is compared with true, so a null or non-Boolean value counts as not busy. Any
        // single true makes the whole result true.
        return loading == true || disconnecting == true || otherRequests == true
    }
}
