/*
 * Wraps a stored Kotlin function as both an RxJava Function and a BiFunction, and the operator
 * decides whether the one-argument or two-argument form is called.
 */
package lambdas

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/** Hands one step of the favourites builders to an Rx operator; [kind] tells the call sites apart. */
class FavouritesFunction(private val function: kotlin.Function<*>, private val kind: Int) :
    Function<Any, Any>, BiFunction<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (function as (Any?) -> Any)(value)

    /**
     * Here the stored function must take two arguments, or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = (function as (Any?, Any?) -> Any)(first, second)
}

/**
 * Another name for the same class, so instances made under either name are interchangeable.
 */
typealias FavouritesMapper = FavouritesFunction
