/*
 * Adapts one stored delegate to RxJava's Function, Predicate and BiFunction, with the
 * constructor's opcode choosing a branch only in the single-argument apply. That apply casts the
 * delegate to FunctionInvoker, SingleArgFunction, ValueSupplier or PairFunction as the branch
 * requires, invokes it and casts the result to that branch's declared type; no branch substitutes
 * a fixed value. Opcodes 6 and 22 yield an ObservableSource, the shape flatMap-style operators
 * need. Any type mismatch throws ClassCastException at call time.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource

// Routes each call to the wrapped function chosen by opcode and casts its result.
class MappingAdapter(val delegate: rh.a_2, val opcode: Int) : Function<Any, Any?>, Predicate<Any>, BiFunction<Any, Any, Any?> {
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun apply(p0: Any): Any? = when (opcode) {
        0 -> (delegate as FunctionInvoker).invoke(p0) as com.talsatro.perfectgym.data.ClubDetails
        1 -> (delegate as SingleArgFunction).invoke(p0) as app.support.ValueHolder<*>
        2 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.String
        3 -> (delegate as SingleArgFunction).invoke(p0) as kotlin.Long
        4 -> (delegate as FunctionInvoker).invoke(p0) as BookPaymentLinkResult
        5 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.Long
        6 -> (delegate as ValueSupplier).invoke(p0) as ObservableSource<*>
        7 -> (delegate as FunctionInvoker).invoke(p0) as com.talsatro.perfectgym.data.DbClubDetails
        8 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.Boolean
        9 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.collections.List<*>
        11 -> (delegate as FunctionInvoker).invoke(p0) as java.util.HashSet<*>
        // Only this branch uses PairFunction; its result is cast to qg.s_2.
        12 -> (delegate as PairFunction).invoke(p0) as qg.s_2
        13 -> (delegate as FunctionInvoker).invoke(p0) as app.model.requests.CodedFailure
        14 -> (delegate as FunctionInvoker).invoke(p0) as app.model.requests.ClassResponse
        15 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.collections.List<*>
        16 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.collections.List<*>
        17 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.collections.List<*>
        18 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.Long
        19 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.Boolean
        21 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.Long
        22 -> (delegate as ValueSupplier).invoke(p0) as ObservableSource<*>
        23 -> (delegate as FunctionInvoker).invoke(p0) as ClubState
        24 -> (delegate as FunctionInvoker).invoke(p0) as kotlin.Boolean
        25 -> (delegate as FunctionInvoker).invoke(p0) as SettingsState
        26 -> (delegate as FunctionInvoker).invoke(p0) as ClassesState
        27 -> (delegate as FunctionInvoker).invoke(p0) as Booking
        // Opcodes not matched here, such as 10 or 20, reach the else below and must produce a
        // ClassResponse.
        28 -> (delegate as FunctionInvoker).invoke(p0) as app.model.requests.CodedFailure
        else -> (delegate as FunctionInvoker).invoke(p0) as app.model.requests.ClassResponse
    }

    /**
     * Ignores the opcode: every instance tests by casting the delegate's result to Boolean.
     */
    override fun test(p0: Any): Boolean = (delegate as FunctionInvoker).invoke(p0) as kotlin.Boolean

    /**
     * Also opcode-independent; the two arguments go to BiInvoker and the result must be a Pair.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any): Any? = (delegate as BiInvoker).invoke(p0, p1) as Pair<*, *>
}
