/*
 * Wraps one stored Kotlin function so RxJava operators can call it as a mapper, a filter or a
 * two-argument combiner. Each method casts the delegate to the matching shape without a check, so
 * a function of the wrong shape fails only when it is called.
 */
package app.classes3

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to RxJava's Function, Predicate and BiFunction.
@Suppress("UNCHECKED_CAST")
class MappingFunction(@JvmField val delegate: kotlin.Function<*>, @JvmField val type: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Pair<*, *>, Any, Pair<*, *>> {

    override fun apply(p0: Any): Any {
        return (delegate as (Any) -> Any).invoke(p0)
    }

    override fun test(p0: Any): Boolean {
        return (delegate as (Any) -> Boolean).invoke(p0)
    }

    override fun apply(p0: Pair<*, *>, p1: Any): Pair<*, *> {
        return (delegate as (Pair<*, *>, Any) -> Pair<*, *>).invoke(p0, p1)
    }
}
