/*
 * Wraps one Kotlin function so that RxJava can take it as a Function, a Predicate or a BiFunction.
 * Each entry point casts the delegate to the arity it needs, so calling one that does not match
 * the delegate throws ClassCastException.
 */
package app.classes3

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin function of the class details model to RxJava as a Function, Predicate or
 * BiFunction (the kind only tells the model's call sites apart).
 */
@Suppress("UNCHECKED_CAST")
class CaseFunction(@JvmField val delegate: kotlin.Function<*>, @JvmField val kind: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = (delegate as (Any) -> Any).invoke(value)

    /**
     * test reuses the one-argument form and casts its result to Boolean, so the delegate must
     * return a Boolean.
     */
    override fun test(value: Any): Boolean = (delegate as (Any) -> Any) (value) as Boolean

    override fun apply(first: Any, second: Any): Any = (delegate as (Any, Any) -> Any).invoke(first, second)
}
