/*
 * Supplies a BiFunction that returns its two arguments as a Pair, typed as Any.
 */
package combining

import io.reactivex.functions.BiFunction

/** Pairs the latest values of two streams (kind: the merged-class number). */
class CombineLambda(private val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = Pair(first, second)
}
