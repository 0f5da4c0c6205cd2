package app.login

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a mapping function to the stream callback interfaces; [kind] only tells the call sites
 * apart.
 */
class FunctionWrapper(val function: (Any) -> Any?, val kind: Int) : Function<Any, Any>, Predicate<Any> {
    override fun apply(value: Any): Any = function(value)!!

    override fun test(value: Any): Boolean = function(value) as Boolean
}
