package mapping

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a one-argument mapping of the auth flow to the Rx operators (as app.login.FunctionWrapper
 * does for Kotlin callers):
 * as a filter it answers the delegate's Boolean, as a mapper the delegate's value. [kind] is the
 * call site's number.
 */
class SelectorFunction(val delegate: Function1<*, *>, val kind: Int) : Function<Any, Any>, Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (delegate as (Any?) -> Any?)(t) as Any

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = (delegate as (Any?) -> Any?)(t) as Boolean
}
