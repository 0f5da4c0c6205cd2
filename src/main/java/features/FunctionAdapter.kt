/*
 * Lets one stored Kotlin function serve as an RxJava Function, Predicate or BiFunction, casting it
 * at call time to the arity that each interface needs.
 */
package features

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin function of the personal-training groups to RxJava as a mapper, a predicate or a
 * two-argument combiner; [kind] is the R8 id of the call site and changes nothing.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(private val function: kotlin.Function<*>, val kind: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
    /**
     * The !! makes a null result throw, since RxJava mappers may not return null.
     */
    override fun apply(value: Any): Any = (function as (Any?) -> Any?)(value)!!

    /**
     * The function must return a Boolean, and anything else fails the cast.
     */
    override fun test(value: Any): Boolean = (function as (Any?) -> Any?)(value) as Boolean

    /**
     * A one-argument function fails this cast when called, so each adapter must be used only
     * through the interface that matches its function's arity.
     */
    override fun apply(first: Any, second: Any): Any = (function as (Any?, Any?) -> Any?)(first, second)!!
}

/** The same adapter under the names of its other call sites. */
typealias FunctionWrapper = FunctionAdapter
typealias LambdaAdapter = FunctionAdapter
