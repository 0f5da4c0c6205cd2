/*
 * Adapts a Kotlin function to RxJava's Function; apply only calls it, and kind is never read.
 */
package adapters

import io.reactivex.functions.Function

/**
 * A Kotlin function used where RxJava wants a Function (kind is the merged-class number).
 */
class IndexedFunction(private val kind: Int, private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(value: Any): Any = function(value)
}
