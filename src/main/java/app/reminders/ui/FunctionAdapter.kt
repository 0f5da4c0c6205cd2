/*
 * Wraps one function object so it can act as an RxJava Function, Predicate, BiFunction or
 * Function3. The one-argument apply uses kind to choose a cast of the wrapped function to the
 * accounts mapper, this package's EventMapper, or ApiEffectFunction. It then invokes the function
 * and either casts the result to the expected type or discards it in favour of Unit or an empty
 * list. In test and in the two- and three-argument apply, every branch performs the same cast and
 * call. A function or result of the wrong type throws ClassCastException when called, not when
 * constructed.
 */
package app.reminders.ui

import app.accounts.EventMapper as AccountsEventMapper
import app.support.Photo
import app.support.ValueHolder
import app.mapping.ApiEffectFunction
import app.mapping.StateTransforms
import app.mapping.TripleMapFunction
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbAccount
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function as RxFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/** Adapts a Kotlin function to the stream operator interfaces; [kind] selects the wrapped call. */
class FunctionAdapter(private val function: Function<*>, private val kind: Int) :
    RxFunction<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {
    override fun apply(a: Any): Any = when (kind) {
        // The accounts mapper's result is dropped, so the stream always gets an empty list.
        9 -> {
            (function as AccountsEventMapper).invoke(a)
            emptyList<Any>()
        }
        // Kind here only picks the result cast; which EventMapper branch runs depends on that
        // mapper's own kind.
        10 -> (function as EventMapper).invoke(a) as DbAccount
        11 -> {
            (function as EventMapper).invoke(a)
            Unit
        }
        12 -> (function as EventMapper).invoke(a) as Pair<*, *>
        14 -> {
            (function as EventMapper).invoke(a)
            Unit
        }
        15 -> {
            (function as EventMapper).invoke(a)
            Unit
        }
        16 -> (function as EventMapper).invoke(a) as ValueHolder<*>
        17 -> {
            (function as EventMapper).invoke(a)
            Unit
        }
        18 -> (function as EventMapper).invoke(a) as String
        19 -> (function as EventMapper).invoke(a) as Photo
        20 -> (function as EventMapper).invoke(a) as ValueHolder<*>
        21 -> {
            (function as EventMapper).invoke(a)
            Unit
        }
        22 -> {
            (function as EventMapper).invoke(a)
            Unit
        }
        23 -> (function as EventMapper).invoke(a) as List<*>
        // The result must already be a boxed Long, and any other number type throws.
        24 -> (function as EventMapper).invoke(a) as Long
        25 -> (function as EventMapper).invoke(a) as ValueHolder<*>
        else -> (function as ApiEffectFunction).invoke(a) as SingleSource<*>
    }

    override fun test(a: Any): Boolean = when (kind) {
        // Both branches cast the result to Boolean, so the mapper behind a predicate has to return
        // a flag.
        13 -> (function as EventMapper).invoke(a) as Boolean
        else -> (function as EventMapper).invoke(a) as Boolean
    }

    /**
     * Both stream values go to StateTransforms in order, and the result has to be a Pair.
     */
    override fun apply(a: Any, b: Any): Any = when (kind) {
        else -> (function as StateTransforms).invoke(a, b) as Pair<*, *>
    }

    /**
     * All three values go to TripleMapFunction in order, and the result has to be a Triple.
     */
    override fun apply(a: Any, b: Any, c: Any): Any = when (kind) {
        else -> (function as TripleMapFunction).invoke(a, b, c) as Triple<*, *, *>
    }
}
