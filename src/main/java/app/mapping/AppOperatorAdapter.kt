/*
 * Adapts one delegate to RxJava's Function, Predicate and BiFunction, so the same object can be
 * handed to map, filter or two-argument operators. On each call, kind chooses which function type
 * the delegate is cast to and which type its result is cast to. A delegate that does not match its
 * kind fails only when the adapter is called, with a ClassCastException. Kinds 12, 15 and 19 run
 * the delegate only for its effect and then return an empty list, an empty map or Unit.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource

import app.support.ValueHolder as BookingsState
import com.talsatro.perfectgym.data.NorsaLiaType
import java.time.Instant

// Exposes the wrapped function through the predicate and function interfaces; kind selects the result type
class AppOperatorAdapter(
    @JvmField val delegate: rh.a_2,
    @JvmField val kind: Int
) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
    /**
     * Both branches treat the delegate as ValueFunction and require a Boolean result; a null or
     * non-Boolean result throws.
     */
    override fun test(input: Any): Boolean = when (kind) {
        1 -> (delegate as ValueFunction).invoke(input) as Boolean
        else -> (delegate as ValueFunction).invoke(input) as Boolean
    }

    /**
     * Kind 9 yields an Instant; every other kind requires the first argument to be an Pair.
     */
    override fun apply(t: Any, u: Any): Any = when (kind) {
        // For any kind other than 9, a first argument that is not a Pair, such as a String, throws
        // before the delegate runs.
        9 -> (delegate as BinaryFunction).invoke(t, u) as Instant
        else -> (delegate as BinaryFunction).invoke(t as Pair<*, *>, u) as Pair<*, *>
    }

    /**
     * Casts check only the runtime class, not generic contents, so any Set passes as Set<*>. Kinds
     * 26 and 27 use ItemFunction and kind 21 uses SetFunction. Unlisted kinds 1, 4, 9 and 18 use
     * ItemLookupFunction, and all remaining kinds use ValueFunction.
     */
    override fun apply(`in`: Any): Any {
        when (kind) {
            28 -> return (delegate as ValueFunction).invoke(`in`) as Long
            25 -> return (delegate as ValueFunction).invoke(`in`) as NorsaLiaType
            26 -> return (delegate as ItemFunction).invoke(`in`) as ObservableSource<*>
            27 -> return (delegate as ItemFunction).invoke(`in`) as ObservableSource<*>
            14 -> return (delegate as ValueFunction).invoke(`in`) as Set<*>
            17 -> return (delegate as ValueFunction).invoke(`in`) as BookingsState<*>
            16 -> return (delegate as ValueFunction).invoke(`in`) as Set<*>
            21 -> return (delegate as SetFunction).invoke(`in`) as Set<*>
            // The delegate's return value is discarded, so downstream always receives an empty
            // map.
            15 -> {
                (delegate as ValueFunction).invoke(`in`)
                return emptyMap<Any, Any>()
            }
            22 -> return (delegate as ValueFunction).invoke(`in`) as Long
            23 -> return (delegate as ValueFunction).invoke(`in`) as List<*>
            24 -> return (delegate as ValueFunction).invoke(`in`) as NorsaLiaType
            11 -> return (delegate as ValueFunction).invoke(`in`) as List<*>
            // As with kind 15, the result is dropped and an empty list is returned instead.
            12 -> {
                (delegate as ValueFunction).invoke(`in`)
                return emptyList<Any>()
            }
            6 -> return (delegate as ValueFunction).invoke(`in`) as Pair<*, *>
            13 -> return (delegate as ValueFunction).invoke(`in`) as List<*>
            8 -> return (delegate as ValueFunction).invoke(`in`) as Instant
            2 -> return (delegate as ValueFunction).invoke(`in`) as BookingsState<*>
            0 -> return (delegate as ValueFunction).invoke(`in`) as BookingsState<*>
            3 -> return (delegate as ValueFunction).invoke(`in`) as Pair<*, *>
            5 -> return (delegate as ValueFunction).invoke(`in`) as BookingsState<*>
            // The delegate's result is dropped and Unit is returned in its place.
            19 -> {
                (delegate as ValueFunction).invoke(`in`)
                return Unit
            }
            20 -> return (delegate as ValueFunction).invoke(`in`) as BookingsState<*>
            10 -> return (delegate as ValueFunction).invoke(`in`) as BookingsState<*>
            7 -> return (delegate as ValueFunction).invoke(`in`) as Instant
            else -> return (delegate as ItemLookupFunction).invoke(`in`) as ObservableSource<*>
        }
    }
}
