/*
 * Wraps a function and exposes it as an RxJava Function, Predicate and BiFunction, casting both
 * the target and its result to the types the kind expects. The one-argument apply serves mapping,
 * test serves filtering, and the two-argument apply serves combining. A kind paired with the wrong
 * target class, or called through the wrong method, fails at run time with ClassCastException. So
 * each call site must match its kind to both.
 */
package app.mapping

import io.reactivex.functions.BiFunction as BiApplyFunction
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Predicate
import app.model.requests.RequestState
import app.model.requests.RequestSuccess
import com.talsatro.perfectgym.appmodel.navigation.Screen
import app.mapping.TwoFactorMapper as ActionMapper
import app.mapping.AuthFunction as CompletableMapper
import app.mapping.AuthFunction as SingleMapper
import app.mapping.AuthFunction as RequestMapper
import app.mapping.AuthFunction as FilterMapper
import app.mapping.AuthHolder as OptionalValue
import app.mapping.AuthObservableSource as CompletableTask
import app.mapping.AuthSingleSource as SingleTask

// Adapts the wrapped function to the mapping, filtering and combining interfaces; kind picks the target's type.
class DelegatingFunction(val target: Function<*>, val kind: Int) : Mapper<Any, Any>, Predicate<Any>, BiApplyFunction<Any, Any, Any> {
    /**
     * Kinds 7, 9, 13, 22 and 24 are absent here. They fall to else, which runs the target as a
     * TwoFactorMapper and returns Unit. CompletableMapper, SingleMapper and RequestMapper all
     * alias AuthFunction, so kinds 4, 12 and 19 differ only in the cast applied to the result.
     */
    override fun apply(o: Any): Any =
        when (kind) {
            0 -> (target as StateMapper2).invoke(o) as RequestState
            1 -> (target as StateMapper2).invoke(o) as RequestState
            2 -> (target as StateMapper2).invoke(o) as RequestState
            // The mapper runs for its effect only, and Unit replaces its result, so the stream
            // emits a plain signal.
            3 -> {
                (target as StateMapper2).invoke(o)
                Unit
            }
            4 -> (target as CompletableMapper).invoke(o) as CompletableTask
            5 -> (target as StateMapper2).invoke(o) as RequestState
            6 -> (target as StateMapper2).invoke(o) as RequestState
            8 -> (target as StateMapper2).invoke(o) as OptionalValue
            10 -> (target as StateMapper2).invoke(o) as Screen
            11 -> (target as StateMapper2).invoke(o) as NavigateCommand
            12 -> (target as SingleMapper).invoke(o) as SingleTask
            14 -> (target as ActionMapper).invoke(o) as OptionalValue
            // The mapping result is discarded and true is emitted instead.
            15 -> {
                (target as StateMapper2).invoke(o)
                true
            }
            16 -> (target as ActionMapper).invoke(o) as OptionalValue
            17 -> (target as ActionMapper).invoke(o) as Boolean
            19 -> (target as RequestMapper).invoke(o) as SingleTask
            20 -> (target as ActionMapper).invoke(o) as OptionalValue
            21 -> (target as ActionMapper).invoke(o) as OptionalValue
            23 -> (target as ActionMapper).invoke(o) as NavigateCommand
            25 -> {
                (target as ActionMapper).invoke(o)
                Unit
            }
            // This always returns false, whatever the target produced.
            26 -> {
                (target as ActionMapper).invoke(o)
                false
            }
            27 -> (target as ActionMapper).invoke(o) as RequestSuccess<*>
            else -> {
                (target as ActionMapper).invoke(o)
                Unit
            }
        }

    /**
     * The 22 and 24 branches match the default, and every branch requires a Boolean result. A
     * target returning anything else throws ClassCastException.
     */
    override fun test(o: Any): Boolean =
        when (kind) {
            7 -> (target as StateMapper2).invoke(o) as Boolean
            9 -> (target as StateMapper2).invoke(o) as Boolean
            13 -> (target as FilterMapper).invoke(o) as Boolean
            22 -> (target as ActionMapper).invoke(o) as Boolean
            24 -> (target as ActionMapper).invoke(o) as Boolean
            else -> (target as ActionMapper).invoke(o) as Boolean
        }

    /**
     * This ignores kind, so every instance used as a BiFunction must wrap a PairMapFunction that
     * returns a Pair.
     */
    override fun apply(o: Any, o1: Any): Any =
        (target as PairMapFunction).invoke(o, o1) as Pair<*, *>
}
