/*
 * Every kind gives the same result: the two arguments as a pair.
 */
package app.mapping

import io.reactivex.functions.BiFunction

/**
 * Two-argument combiners of the app state, selected by kind. Kind 25 pairs the user token with the
 * device token to register, the two arguments of the register call.
 */
class StateCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    /**
     * The pair keeps the argument order, so callers must pass the user token first and the device
     * token second.
     */
    override fun apply(first: Any, second: Any): Any = Pair(first, second)
}
