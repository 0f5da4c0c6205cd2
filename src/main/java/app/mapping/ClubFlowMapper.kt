package app.mapping

import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.ObservableSource
import features.FunctionAdapter as RxFunctionAdapter

// Variant 0 maps the club's stream together with its id; any other variant hands back the source stream.
class ClubFlowMapper(private val source: DbApiForwarder, private val variant: Int) : (Long) -> Any {
    override fun invoke(clubId: Long): Any = when (variant) {
        0 -> {
            // The cast throws if the source returns a different type for this variant.
            val clubs = source.invoke(clubId) as Observable<*>
            ObservableMap(clubs, RxFunctionAdapter(ClubIdMapper(clubId, 1), 18))
        }
        else -> source.invoke(clubId) as ObservableSource<*>
    }
}
