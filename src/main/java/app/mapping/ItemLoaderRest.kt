// ItemLoader's list branch of another version, moved here unchanged: nothing constructs ItemLoader
// with a variant other than 0, and CombinerAdapter, CombineMappers and ConstantFunction exist nowhere.
package app.mapping

import adapters.CombinerAdapter
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap
import mappers.CombineMappers
import values.ConstantFunction

class ItemLoaderRest(val dbLoader: DbApiForwarder, val variant: Int) : (Any) -> Any
{
    override fun invoke(value: Any): Any = when (variant)
    {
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
