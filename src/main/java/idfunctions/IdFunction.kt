/*
 * One wrapped function serves as a mapping or as a filter, depending on which interface the
 * operator calls.
 */
package idfunctions

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** Adapts a mapping function to RxJava's Function and Predicate; [kind] only tells the call sites apart. */
class IdFunction(val kind: Int, val function: (Any) -> Any?) : Function<Any, Any>, Predicate<Any> {
    /**
     * A null result throws NullPointerException because RxJava mappings may not emit null.
     */
    override fun apply(value: Any): Any = function(value)!!

    override fun test(value: Any): Boolean = function(value) as Boolean
}
