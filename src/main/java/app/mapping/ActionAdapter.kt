/*
 * Lets one object serve as an RxJava Function, Predicate, Consumer or BiFunction around a single
 * stored delegate, with the opcode fixed at construction choosing a branch inside whichever method
 * the operator calls. Each branch casts the delegate to the interface it expects and invokes it.
 * It then either casts the result to the branch's declared type or drops it and returns a
 * constant. A wrong delegate or result type throws ClassCastException, which RxJava reports
 * through onError.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Routes each call to the wrapped function chosen by opcode; some branches return a fixed value instead of the result.
class ActionAdapter(val delegate: rh.a_2, val opcode: Int) : Function<Any, Any?>, Predicate<Any>, Consumer<Any?>, BiFunction<Any, Any, Any?> {
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun accept(p1: Any?): Unit = when (opcode) {
        // The opcode changes nothing here: every value takes the UnitConsumer path and the call
        // returns Unit.
        5 -> (delegate as UnitConsumer).invoke(p1)
        else -> (delegate as UnitConsumer).invoke(p1)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun apply(p0: Any): Any? = when (opcode) {
        0 -> (delegate as UnitAction).invoke(p0) as app.support.ValueHolder
        1 -> (delegate as UnitAction).invoke(p0) as kotlin.collections.List<*>
        2 -> (delegate as UnitAction).invoke(p0) as kotlin.collections.List<*>
        // The delegate runs for its side effect and its return value is discarded in favour of the
        // fixed Unit.
        3 -> (delegate as UnitAction).let {
            it.invoke(p0)

            Unit
        }
        // Same pattern as opcode 3, but the fixed value returned is emptyList<Any>().
        7 -> (delegate as UnitAction).let {
            it.invoke(p0)

            emptyList<Any>()
        }
        8 -> (delegate as UnitAction).invoke(p0) as kotlin.collections.List<*>
        // Identical to opcode 7.
        10 -> (delegate as UnitAction).let {
            it.invoke(p0)

            emptyList<Any>()
        }
        13 -> (delegate as UnitAction).invoke(p0) as com.talsatro.perfectgym.data.FullQuanoVioWithBookings
        14 -> (delegate as UnitAction).invoke(p0) as com.talsatro.perfectgym.data.BookedTorreRex
        16 -> (delegate as UnitAction).invoke(p0) as com.talsatro.perfectgym.appmodel.AppEvent.User.Auth.Logout
        17 -> (delegate as UnitAction).let {
            it.invoke(p0)

            Unit
        }
        18 -> (delegate as UnitAction).let {
            it.invoke(p0)

            Unit
        }
        19 -> (delegate as UnitAction).invoke(p0) as app.support.ValueHolder
        20 -> (delegate as UnitAction).invoke(p0) as LogoutState
        // Only opcodes 21 and 23 cast the delegate to InstantSupplier; every other branch of this
        // method needs a UnitAction.
        21 -> (delegate as InstantSupplier).invoke(p0) as java.time.Instant
        23 -> (delegate as InstantSupplier).invoke(p0) as java.time.Instant
        24 -> (delegate as UnitAction).let {
            it.invoke(p0)

            // Returns the UnitSuccess object, not the delegate's result.
            app.functions2.UnitSuccess
        }
        25 -> (delegate as UnitAction).invoke(p0) as com.talsatro.perfectgym.data.Units
        26 -> (delegate as UnitAction).invoke(p0) as com.talsatro.perfectgym.data.Units
        28 -> (delegate as UnitAction).let {
            it.invoke(p0)

            Unit
        }
        else -> (delegate as UnitAction).let {
            // Any opcode not listed above, for example 5, 6 or 9, lands here, so the delegate's
            // result is discarded and Unit is returned.
            it.invoke(p0)

            Unit
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun test(p0: Any): Boolean = when (opcode) {
        // The delegate still runs, but the predicate always answers true, so a filter built with
        // opcode 4 lets every item through.
        4 -> (delegate as UnitAction).let {
            it.invoke(p0)

            true
        }
        15 -> (delegate as UnitAction).invoke(p0) as kotlin.Boolean
        22 -> (delegate as UnitAction).invoke(p0) as kotlin.Boolean
        else -> (delegate as UnitAction).invoke(p0) as kotlin.Boolean
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any): Any? = when (opcode) {
        // All opcodes share one path here; the result must be a List or the cast fails.
        9 -> (delegate as BiInvoker).invoke(p0, p1) as kotlin.collections.List<*>
        11 -> (delegate as BiInvoker).invoke(p0, p1) as kotlin.collections.List<*>
        else -> (delegate as BiInvoker).invoke(p0, p1) as kotlin.collections.List<*>
    }
}
