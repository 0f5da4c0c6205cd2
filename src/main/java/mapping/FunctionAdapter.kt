/*
 * Lets one untyped Kotlin function stand in as any of RxJava's one-, two- or three-argument
 * function types or as a predicate.
 */
package mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * Hands RxJava's Function, Predicate and BiFunction calls on to one of the app's own functions (a
 * lambda group's case, a refresh predicate, a request forwarder); [kind] is the adapter's case
 * index, and every case calls [delegate] with the value or values it is given.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(val delegate: Any, val kind: Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>,
    Function3<Any, Any, Any, Any> {

    /**
     * A null result throws NullPointerException because RxJava mappings may not emit null.
     */
    override fun apply(t: Any): Any = (delegate as (Any?) -> Any?)(t)!!

    // The delegate must answer a Boolean here.
    override fun test(t: Any): Boolean = (delegate as (Any?) -> Any?)(t) as Boolean

    /**
     * The delegate must take exactly as many arguments as the call passes; otherwise the cast
     * throws ClassCastException.
     */
    override fun apply(t: Any, u: Any): Any = (delegate as (Any?, Any?) -> Any?)(t, u)!!

    override fun apply(t: Any, u: Any, v: Any): Any = (delegate as (Any?, Any?, Any?) -> Any?)(t, u, v)!!
}
