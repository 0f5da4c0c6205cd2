package mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate

/**
 * A Kotlin lambda handed to RxJava as a mapper, a filter or a two-argument combiner; [kind] only
 * tells the call sites apart. A filter's lambda must answer a Boolean.
 */
class FunctionAdapter(private val delegate: Function<*>, private val kind: Int) :
    io.reactivex.functions.Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (delegate as (Any?) -> Any?)(value)!!

    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = (delegate as (Any?) -> Any?)(value) as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = (delegate as (Any?, Any?) -> Any?)(first, second)!!
}
