/*
 * Builds screen-state objects from the latest values of several reactive streams, as an RxJava
 * combiner. Each untyped argument is cast back to its expected type, ValueHolder contents are
 * unwrapped as nullable values, and the results go to a state constructor. The eight-argument form
 * builds SettingsState. The four-argument form unpacks two Quadruples and two Triples into
 * ClassesDetailsState. An argument of another type makes its cast throw ClassCastException.
 */
package app.core

import com.talsatro.perfectgym.data.Account
import app.support.ValueHolder
import io.reactivex.functions.Function8
import io.reactivex.functions.Function4
import app.booking.BookingOutcome as BookingState
import app.classes3.ProductsAction as ClassesDetailsState
import app.support.Quartet as Quadruple
import app.training.CancellingFlowState as ClassesExtra
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.TrainerItem
import galridex.dialog.OverlappingPtState as ClassesInfo
import app.navigation.ScreenState as SettingsState


class DispatchingFunction(
    @JvmField val kind: Int,
    ): Function8<Any, Any, Any, Any, Any, Any, Any, Any, Any>,
    // The class details screen's state from its four groups of values (kind 24, quanoVioModelImpl).
    Function4<Any, Any, Any, Any, Any> {

    /**
     * Arguments are cast from last to first but passed in t1 to t8 order; for example, t3's holder
     * value becomes the third argument as Account?, and a null value stays null.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any): Any {
        val b1 = t8 as Boolean
        val b2 = t7 as Boolean
        val selectedId = t6 as ValueHolder<*>
        val b3 = t5 as Boolean
        val b4 = t4 as Boolean
        val account = t3 as ValueHolder<*>
        val second = t2 as Boolean
        val first = t1 as Boolean
        return SettingsState(first, second, account.value as Account?, b4, b3, selectedId.value as Long?, b2, b1)
    }

    /**
     * Booking, extra and list may stay null, while every Boolean and list1 is forced with !!, so a
     * null there throws NullPointerException.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        val fourth = t4 as Triple<*, *, *>
        val third = t3 as Triple<*, *, *>
        val second = t2 as Quadruple<*, *, *, *>
        val first = t1 as Quadruple<*, *, *, *>
        val list = fourth.third as List<*>?
        val b3 = fourth.second as Boolean?
        val b4 = fourth.first as Boolean?
        val extra = third.third as ClassesExtra?
        val info = third.second as ValueHolder<*>
        val trainer = third.first as ValueHolder<*>
        // The constructor takes second's third field (b6) before its second field (b9).
        val b5 = second.fourth as Boolean?
        val b6 = second.third as Boolean?
        val b9 = second.second as Boolean?
        val booking = second.first as BookingState?
        val list1 = first.fourth as List<*>?
        val b10 = first.third as Boolean?
        val details = first.second as ValueHolder<*>
        val b11 = first.first as Boolean?
        return ClassesDetailsState(
            b11!!,
            details.value as FullQuanoVioWithBookings?,
            list1!!,
            b10!!,
            b6!!,
            b9!!,
            b5!!,
            trainer.value as TrainerItem?,
            info.value as ClassesInfo?,
            booking,
            extra,
            b4!!,
            b3!!,
            list
        )
    }
}
