/*
 * Lets one stored Kotlin function act as an RxJava mapper, predicate or two-argument combiner;
 * each interface method casts it to the arity that call needs and invokes it.
 */
package app.login

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a mapping function of one or two values to the stream callback interfaces; [kind] only
 * tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class FunctionWrapper(val function: Any, val kind: Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
    /**
     * A null result throws NullPointerException here instead of being passed into the stream.
     */
    override fun apply(value: Any): Any = (function as (Any) -> Any?)(value)!!

    override fun test(value: Any): Boolean = (function as (Any) -> Any?)(value) as Boolean

    override fun apply(first: Any, second: Any): Any = (function as (Any, Any) -> Any?)(first, second)!!
}
