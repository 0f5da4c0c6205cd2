package app.mapping

import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable

import adapters.CombinerAdapter
import mappers.CombineMappers
import values.ConstantFunction

// Variant 0 loads the stream for a single id; any other variant combines the streams for a list of ids.
class ItemLoader(val dbLoader: DbApiForwarder, val variant: Int) : (Any) -> Any
{
    // The input type depends on the variant: a Long id for 0, a List of ids otherwise.
    override fun invoke(value: Any): Any = when (variant)
    {
        0 ->
        {
            val source = dbLoader(value as Long) as Observable<Any>
            // Failures of the single source are mapped through MappingFunction2 variant 20, giving
            // an ExceptionFailure.
            ah.l_2(
                fh.c_2(eh.y_2(source, null), FunctionAdapter(ValueMappers(29), 10), 1),
                MappingFunction2(20),
                null,
                1
            )
        }
        else ->
        {
            // Each id is loaded separately, giving one source stream per id.
            val sources = (value as List<*>).map { dbLoader(it) as Observable<Any> }
            // The combined result falls back to a constant empty list.
            ObservableMap(
                eh.d_2(null, sources, CombinerAdapter(16, CombineMappers(23)), qg.d_2.a, 1),
                ConstantFunction(6, emptyList<Any>()))
        }
    }
}
