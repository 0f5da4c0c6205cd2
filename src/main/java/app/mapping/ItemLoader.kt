/*
 * Turns an id into a Single that loads one item through the forwarder, maps it, and emits any
 * error as a failure value instead of an error signal.
 */
package app.mapping

import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableElementAtSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.mapping.FunctionAdapter3 as FunctionAdapter
import app.mapping.MappingFunction as ValueMappers


// Variant 0 loads the stream for a single id; any other variant combines the streams for a list of ids.
class ItemLoader(val dbLoader: DbApiForwarder, val variant: Int) : (Any) -> Any
{
    // Any variant other than 0 throws IllegalArgumentException.
    override fun invoke(value: Any): Any = when (variant)
    {
        0 ->
        {
            // The input must be a Long, and the forwarder's result is cast unchecked.
            val source = dbLoader(value as Long) as Observable<Any>
            // With no default, an empty source fails with NoSuchElementException; that error, like
            // loader or mapper errors, goes to MappingFunction2(20) and becomes an
            // ExceptionFailure.
            SingleOnErrorReturn(
                SingleMap(ObservableElementAtSingle(source, 0L, null), FunctionAdapter(ValueMappers(29), 10)),
                MappingFunction2(20),
                null
            )
        }
        else -> throw IllegalArgumentException("no loader variant $variant")
    }
}
