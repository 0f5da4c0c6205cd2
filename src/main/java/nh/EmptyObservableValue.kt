/*
 * Combines two Boolean flags into a Pair in argument order. A non-Boolean argument throws
 * ClassCastException.
 */
package nh

import io.reactivex.functions.BiFunction

/**
 * Pairs the latest values of two flags (a combineLatest combiner).
 */
object EmptyObservableValue : BiFunction<Any, Any, Pair<Boolean, Boolean>> {
    override fun apply(first: Any, second: Any) = Pair(first as Boolean, second as Boolean)
}
