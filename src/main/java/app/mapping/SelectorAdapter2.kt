/*
 * Adapts a Kotlin Function1 delegate to RxJava's Function and Predicate, dispatching on the
 * constructor's opcode in both methods. Most branches cast the delegate to ParamAction or Action,
 * invoke it with the item and cast the result to the branch's declared type. Opcode 4 uses
 * OverlappingEvent instead, and opcode 18 uses ParamQrFunction, which produces an ObservableSource
 * for flatMap-style operators. A few branches run the delegate only for its effect and return a
 * constant. Wrong delegate or result types throw ClassCastException.
 */
package app.mapping

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource

// Routes each call to the wrapped function chosen by opcode; some branches return a fixed value instead of the result.
class SelectorAdapter2(val delegate: Function1<*, *>, val opcode: Int) : Function<Any, Any?>, Predicate<Any> {
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun apply(p0: Any): Any? = when (opcode) {
        0 -> (delegate as ParamAction).invoke(p0) as app.support.ValueHolder<*>
        1 -> (delegate as ParamAction).invoke(p0) as app.support.ValueHolder<*>
        2 -> (delegate as ParamAction).invoke(p0) as kotlin.Int
        3 -> (delegate as ParamAction).invoke(p0) as kotlin.collections.List<*>
        4 -> (delegate as OverlappingEvent).invoke(p0) as qg.s_2
        5 -> (delegate as ParamAction).invoke(p0) as app.model.requests.ClassResponse
        6 -> (delegate as ParamAction).invoke(p0) as app.support.ValueHolder<*>
        7 -> (delegate as ParamAction).invoke(p0) as com.talsatro.perfectgym.data.DbPerfectScoreSettings
        8 -> (delegate as ParamAction).invoke(p0) as com.talsatro.perfectgym.data.DbPerfectScoreSettings
        10 -> (delegate as ParamAction).invoke(p0) as kotlin.Long
        11 -> (delegate as Action).invoke(p0) as Pair<*, *>
        12 -> (delegate as Action).invoke(p0) as Pair<*, *>
        13 -> (delegate as Action).invoke(p0) as Pair<*, *>
        14 -> (delegate as Action).invoke(p0) as Pair<*, *>
        16 -> (delegate as Action).invoke(p0) as Pair<*, *>
        17 -> (delegate as Action).invoke(p0) as kotlin.Long
        18 -> (delegate as ParamQrFunction).invoke(p0) as ObservableSource<*>
        19 -> (delegate as Action).invoke(p0) as kotlin.Long
        20 -> (delegate as Action).invoke(p0) as kotlin.collections.List<*>
        // Opcode 21 returns true and opcodes 23 and 24 return false, whatever the delegate
        // produced.
        21 -> (delegate as Action).let {
            it.invoke(p0)

            true
        }
        22 -> (delegate as Action).invoke(p0) as com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
        23 -> (delegate as Action).let {
            it.invoke(p0)

            false
        }
        24 -> (delegate as Action).let {
            it.invoke(p0)

            false
        }
        25 -> (delegate as Action).invoke(p0) as kotlin.collections.List<*>
        26 -> (delegate as Action).invoke(p0) as kotlin.collections.List<*>
        // Returns the fixed emptyList<Any>() instead of the delegate's result.
        27 -> (delegate as Action).let {
            it.invoke(p0)

            emptyList<Any>()
        }
        // Unlisted opcodes such as 9 or 15 take the else below and must yield a LocalDate, just
        // like opcode 28.
        28 -> (delegate as Action).invoke(p0) as java.time.LocalDate
        else -> (delegate as Action).invoke(p0) as java.time.LocalDate
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun test(p0: Any): Boolean = when (opcode) {
        // Only opcode 9 casts to ParamPredicate; any other opcode, including those meant for
        // apply, goes through Action and must return a Boolean.
        9 -> (delegate as ParamPredicate).invoke(p0) as kotlin.Boolean
        else -> (delegate as Action).invoke(p0) as kotlin.Boolean
    }
}
