/*
 * Adapts one delegate function to four entry points: a one-argument apply, a predicate test, a
 * two-argument apply and a consumer accept. Only the one-argument apply reads kind, which is fixed
 * at construction and decides both the mapper type the delegate is cast to and what is returned.
 * The other three each cast the delegate to one fixed type and pass their arguments straight
 * through. If kind does not match the delegate's real type, or the result has an unexpected type,
 * a ClassCastException is thrown at call time, not at construction.
 */
package torrerex

import app.booking.BookingAction
import app.booking.StartCancelling
import app.booking.state.BookingDismiss
import app.booking.state.BookingMapper
import app.booking.state.BookingRefresh
import app.booking.state.BookingRequest
import app.booking.state.BookingResult
import app.booking.state.BookingSelection
import app.booking.state.BookingUpdate
import app.booking.state.SlotClicked
import app.choosescreen.ChooseScreenEvent
import app.quanovio.ClassDetailsEvent
import app.data.DataItem
import app.evlabex.EvlaBexEvent
import app.mapping.StateTransforms
import app.payment.EventMapper
import app.support.ValueHolder
import app.training.SlotMapper
import app.training.StartTraining
import app.training.TrainingResult
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.db.dao.BookingInfoMapper

// Wraps a Kotlin function as an Rx callback; [kind] selects how the result is cast or replaced.
class ActionAdapter(private val delegate: rh.a_2<*>, private val kind: Int) :
    vg.l_2<Any>, vg.e_2<Any, Any>, vg.m_2<Any>, vg.b_2<Any, Any, Any> {
    /**
     * Kinds 0, 3, 5, 12 and 13 call the EventMapper only for its side effects and return a fixed
     * object. Kinds 2, 4 and 6 to 11 return the EventMapper's result after a cast. Kind 14 uses
     * SlotMapper, and kinds 15 to 17 and 19 to 26 use BookingMapper with a cast. For example, kind
     * 13 calls the delegate, drops its result and emits BookingDismiss.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            // The mapper's return value is ignored, so downstream always receives RefreshEvent.
            0 -> {
                (delegate as EventMapper).invoke(value)
                return RefreshEvent
            }

            2 -> {
                return (delegate as EventMapper).invoke(value) as AppEvent.User.EvlaBexDialogClicked
            }

            3 -> {
                (delegate as EventMapper).invoke(value)
                return EvlaBexEvent
            }

            4 -> {
                return (delegate as EventMapper).invoke(value) as AppEvent.User.ChooseScreen
            }

            5 -> {
                (delegate as EventMapper).invoke(value)
                return ChooseScreenEvent
            }

            6 -> {
                return (delegate as EventMapper).invoke(value) as BookingRequest
            }

            7 -> {
                return (delegate as EventMapper).invoke(value) as BookingUpdate
            }

            8 -> {
                return (delegate as EventMapper).invoke(value) as BookingSelection
            }

            9 -> {
                return (delegate as EventMapper).invoke(value) as BookingUpdate
            }

            10 -> {
                return (delegate as EventMapper).invoke(value) as BookingResult
            }

            11 -> {
                return (delegate as EventMapper).invoke(value) as BookingUpdate
            }

            12 -> {
                (delegate as EventMapper).invoke(value)
                return BookingRefresh
            }

            13 -> {
                (delegate as EventMapper).invoke(value)
                return BookingDismiss
            }

            14 -> {
                return (delegate as SlotMapper).invoke(value) as SlotClicked
            }

            15 -> {
                return (delegate as BookingMapper).invoke(value) as ValueHolder
            }

            16 -> {
                return (delegate as BookingMapper).invoke(value) as DataItem
            }

            17 -> {
                return (delegate as BookingMapper).invoke(value) as StartCancelling
            }

            19 -> {
                return (delegate as BookingMapper).invoke(value) as StartTraining
            }

            20 -> {
                return (delegate as BookingMapper).invoke(value) as ValueHolder
            }

            21 -> {
                return (delegate as BookingMapper).invoke(value) as ValueHolder
            }

            22 -> {
                return (delegate as BookingMapper).invoke(value) as ValueHolder
            }

            23 -> {
                return (delegate as BookingMapper).invoke(value) as ValueHolder
            }

            24 -> {
                return (delegate as BookingMapper).invoke(value) as List<*>
            }

            25 -> {
                return (delegate as BookingMapper).invoke(value) as TrainingResult
            }

            26 -> {
                return (delegate as BookingMapper).invoke(value) as ClassDetailsEvent
            }

            else -> {
                // Reached by kind 1, kind 18, any kind above 26 and any negative kind; all of them
                // expect a BookingMapper that returns a BookingAction.
                return (delegate as BookingMapper).invoke(value) as BookingAction
            }
        }
    }

    /**
     * kind is read, but both branches do the same thing: the BookingMapper result must be a
     * Boolean, or the cast throws.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            18 -> (delegate as BookingMapper).invoke(t) as Boolean
            else -> (delegate as BookingMapper).invoke(t) as Boolean
        }
    }

    /**
     * The first argument and the result go through the same cast; the second argument is passed on
     * without a cast.
     */
    override fun apply(t: Any, u: Any): Any {
        return (delegate as StateTransforms).invoke(t as rh.h<*, *>, u) as rh.h<*, *>
    }

    /**
     * The delegate's return value is dropped.
     */
    override fun accept(t: Any) {
        (delegate as BookingInfoMapper).invoke(t)
    }
}
