/*
 * Wraps a Kotlin mapping function as an RxJava Function; a null result throws NullPointerException
 * at the !!, because RxJava streams cannot carry null.
 */
package app.checkin

import io.reactivex.functions.Function

/** Adapts a mapping function to RxJava's Function; [kind] only tells the call sites apart. */
class EntranceWrapper(val kind: Int, val function: (Any) -> Any?) : Function<Any, Any> {
    override fun apply(value: Any): Any = function(value)!!
}
