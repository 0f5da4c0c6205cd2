/*
 * Adapts one stored Kotlin function to RxJava's Function, Predicate and BiFunction interfaces, so
 * the same object can be handed to operators of any of those shapes. The single-argument apply
 * casts delegate to a function type chosen by kind, calls it, and then either casts the result to
 * the expected type or drops it and returns a fixed value. test and the two-argument apply ignore
 * kind entirely. A kind that does not match the stored delegate, or a result of an unexpected
 * type, fails with a ClassCastException at call time.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource

import app.model.requests.EmptyRequest
import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import com.talsatro.perfectgym.data.RateAppTrigger
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams

/** Forwards to the wrapped function; [kind] selects how its result is cast or replaced. */
class MultiFunctionAdapter(
    val delegate: kotlin.Function<*>,
    val kind: Int,
) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
    /**
     * Kinds 13, 15, 17, 20 and 25, and any kind above 27, have no branch and fall through to else;
     * kind 13, for example, behaves exactly like 26.
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> (delegate as ParamPredicate)(t) as List<*>
        1 -> (delegate as ParamPredicate)(t) as Long
        2 -> (delegate as TrainerAction)(t) as ObservableSource<*>
        3 -> (delegate as ParamPredicate)(t) as List<*>
        4 -> (delegate as ParamQrFunction)(t) as ObservableSource<*>
        5 -> (delegate as ParamPredicate)(t) as List<*>
        6 -> (delegate as ParamQrFunction)(t) as ObservableSource<*>
        7 -> (delegate as ParamPredicate)(t) as List<*>
        8 -> (delegate as EventMapper2)(t) as RateAppTrigger
        9 -> (delegate as ParamPredicate)(t) as DbRateAppPromptSettings
        10 -> (delegate as ParamQrFunction)(t) as qg.s_2
        // The delegate is still called, but its result is dropped and EmptyResult is returned in
        // its place.
        11 -> (delegate as ParamPredicate)(t).let { EmptyResult }
        12 -> (delegate as ParamPredicate)(t) as DbRateAppPromptSettings
        14 -> (delegate as ParamPredicate)(t) as RateAppTrigger
        16 -> (delegate as ParamPredicate)(t).let { EmptyRequest }
        18 -> (delegate as ParamPredicate)(t) as RateAppTrigger
        19 -> (delegate as ParamPredicate)(t) as DbRateAppPromptSettings
        // Kinds 21 to 23 return a constant Boolean, so the emitted value never reflects what the
        // delegate returned.
        21 -> (delegate as EventMapper2)(t).let { false }
        22 -> (delegate as EventMapper2)(t).let { true }
        23 -> (delegate as EventMapper2)(t).let { false }
        24 -> (delegate as EventMapper2)(t) as RateClassParams
        26 -> (delegate as OverlappingEvent)(t) as qg.s_2
        27 -> (delegate as EventMapper2)(t) as Long
        else -> (delegate as OverlappingEvent)(t) as qg.s_2
    }

    /**
     * Filtering always treats delegate as ParamPredicate and requires a Boolean result, whatever
     * kind is.
     */
    override fun test(t: Any): Boolean = (delegate as ParamPredicate)(t) as Boolean

    /**
     * As a BiFunction, delegate must be a StateTransforms whose result is a Pair.
     */
    override fun apply(t: Any, u: Any): Any = (delegate as StateTransforms)(t, u) as Pair<*, *>
}
