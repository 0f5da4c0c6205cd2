/*
 * Wraps one Kotlin function so RxJava can call it through whichever of its interfaces an operator
 * needs. Each method casts the delegate to the matching arity and calls it once. Function-style
 * methods reject a null result, and test requires a Boolean result.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * A function of the mapping groups (QrCodeMappers, PairMapFunction, TripleMapFunction ...) used where
 * RxJava wants a Function, Predicate, BiFunction or Function3 (kind is the merged-class number).
 * The delegate takes as many arguments as the interface that is called; a Predicate's delegate
 * returns a Boolean.
 */
class MapperAdapter(private val delegate: kotlin.Function<*>, private val kind: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {
    /**
     * A null result throws IllegalArgumentException from requireNotNull instead of passing null
     * into the stream.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = requireNotNull((delegate as (Any?) -> Any?)(value))

    /**
     * A result that is null or not a Boolean fails the cast with an exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = (delegate as (Any?) -> Any?)(value) as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = requireNotNull((delegate as (Any?, Any?) -> Any?)(first, second))

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any, third: Any): Any =
        requireNotNull((delegate as (Any?, Any?, Any?) -> Any?)(first, second, third))
}
