/*
 * Supplies a stateless BiFunction that combines two streams' values into one Pair.
 */
package combiners

import io.reactivex.functions.BiFunction

/** Pairs the latest values of two combined streams. */
object ToPairCombiner : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(t: Any, u: Any): Pair<Any, Any> = Pair(t, u)
}
