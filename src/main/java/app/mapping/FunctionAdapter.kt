package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource

import app.model.requests.ClassResponse
import app.model.requests.EmptyResult
import app.model.requests.OtherResponse
import app.support.ValueHolder

/**
 * Adapts one delegate to several functional interfaces; kind picks which delegate type and result
 * cast apply, and a mismatched delegate throws ClassCastException.
 */
class FunctionAdapter(
    val delegate: Function<*>,
    val kind: Int,
) : Predicate, Function, BiFunction, Function3 {

    override fun test(t: Any): Boolean {
        // The delegate must return a Boolean here; null or another type throws.
        return (delegate as ClassesAppMapper).invoke(t) as Boolean
    }

    override fun apply(value: Any): Any? {
        return when (kind) {
            1 -> {
                (delegate as ClassesAppMapper).invoke(value) as Notify?
            }
            2 -> {
                (delegate as ClassesAppMapper).invoke(value) as Long?
            }
            3 -> {
                (delegate as ClassesAppMapper).invoke(value) as NavigateCommand?
            }
            5 -> {
                (delegate as ApiEffectFunction).invoke(value) as qg.s_2?
            }
            7 -> {
                (delegate as ApiEffectFunction).invoke(value) as qg.s_2?
            }
            9 -> {
                (delegate as ConnectFlow).invoke(value) as qg.s_2?
            }
            10 -> {
                (delegate as ApiEffectFunction).invoke(value) as qg.s_2?
            }
            11 -> {
                (delegate as ClassesAppMapper).invoke(value) as ClassResponse?
            }
            // The delegate runs for its effect only; its result is discarded and true always
            // returned.
            12 -> {
                (delegate as ClassesAppMapper).invoke(value)
                true
            }
            13 -> {
                (delegate as ClassesAppMapper).invoke(value) as ClassResponse?
            }
            14 -> {
                (delegate as ClassesAppMapper).invoke(value) as ClassResponse?
            }
            15 -> {
                (delegate as ClassesAppMapper).invoke(value) as ClassResponse?
            }
            // As above, but the answer is always false.
            16 -> {
                (delegate as ClassesAppMapper).invoke(value)
                false
            }
            17 -> {
                (delegate as ClassesAppMapper).invoke(value) as Int?
            }
            18 -> {
                (delegate as ClassesAppMapper).invoke(value) as ValueHolder<*>?
            }
            19 -> {
                (delegate as ClassesAppMapper).invoke(value) as Long?
            }
            20 -> {
                (delegate as ClassesAppMapper).invoke(value) as NavigateCommand?
            }
            // Result discarded; callers get Unit.
            21 -> {
                (delegate as ClassesAppMapper).invoke(value)
                Unit
            }
            22 -> {
                (delegate as ActionMapper).invoke(value) as ObservableSource<*>?
            }
            23 -> {
                (delegate as ActionMapper).invoke(value) as qg.s_2?
            }
            // Result discarded; callers get EmptyResult.
            24 -> {
                (delegate as ClassesAppMapper).invoke(value)
                EmptyResult
            }
            25 -> {
                (delegate as ClassesAppMapper).invoke(value) as OtherResponse?
            }
            26 -> {
                (delegate as ActionMapper).invoke(value) as qg.s_2?
            }
            27 -> {
                (delegate as ClassesAppMapper).invoke(value)
                EmptyResult
            }
            28 -> {
                (delegate as AppEventMapper2).invoke(value) as OtherResponse?
            }
            else -> {
                (delegate as ClassesAppMapper).invoke(value) as ValueHolder<*>?
            }
        }
    }

    override fun apply(t: Any, u: Any): Any? {
        return when (kind) {
            // Both branches do the same; kind does not change the two-argument result.
            4 -> {
                (delegate as PairMapFunction).invoke(t, u) as Pair<*, *>?
            }
            else -> {
                (delegate as PairMapFunction).invoke(t, u) as Pair<*, *>?
            }
        }
    }

    override fun apply(t: Any, u: Any, v: Any): Any? {
        return (delegate as TripleMapFunction).invoke(t, u, v) as Triple<*, *, *>?
    }
}
