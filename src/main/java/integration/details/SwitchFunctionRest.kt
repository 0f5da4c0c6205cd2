/*
 * Adapts one stored delegate function to RxJava's Function, Predicate and BiFunction, so one
 * instance can serve as a mapper, a filter or a two-argument combiner. caseId decides which type
 * the delegate is cast to and whether its result is cast, replaced or dropped. Every entry point
 * casts delegate again on each call, so a caseId paired with a delegate of another type fails with
 * ClassCastException at the first call. Any id without its own branch falls through to the last
 * line of that method.
 */
package integration.details

import app.booking.BookingCompletion
import app.booking.StartBooking
import app.booking.StartCancelling
import app.classes2.ClassActionFunction
import app.classes2.ClassesBoxPrimaryAction
import app.classes2.ClassesBoxSecondaryAction
import app.classes2.ClassesBoxTertiaryAction
import app.classes2.CompatFunction
import app.classes2.EventMapperWrapper
import app.quanovio.QuanoVioState
import app.dispatch2.LambdaDispatcher
import app.goal2.ListItemFunction
import app.login.EventMapper
import app.push.FirebasePushFunction
import app.support.ValueHolder as BookingsState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// SwitchFunction's cases and members that no caller in the build picks (the classes, class details and push
// kinds, on app.classes2/app.quanovio/app.dispatch2/app.push classes that are out or exist nowhere), moved out unchanged.
class SwitchFunctionRest(private val caseId: Int, private val delegate: Any) :
    Function<Any, Any>,
    Predicate<Any>,
    BiFunction<Any, Any, Any> {

    /**
     * Ids not listed here, such as 3, 8, 17, 20, 23 or 25, skip the switch and reach the
     * BookingCompletion cast at the end.
     */
    override fun apply(o: Any): Any {
        when (caseId) {
            2 -> {
                return (delegate as FirebasePushFunction).invoke(o) as AppEvent.System.FirebasePush
            }
            // Cases 4 to 6 run the mapper only for its effect and drop its result, so the stream
            // gets a fixed action whatever the input. For example, case 5 turns any value into
            // ClassesBoxSecondaryAction.
            4 -> {
                (delegate as EventMapper).invoke(o)
                return ClassesBoxPrimaryAction
            }
            5 -> {
                (delegate as EventMapper).invoke(o)
                return ClassesBoxSecondaryAction
            }
            6 -> {
                (delegate as EventMapper).invoke(o)
                return ClassesBoxTertiaryAction
            }
            // The delegate's result is dropped and Unit is emitted, so downstream receives a
            // signal with no value.
            7 -> {
                (delegate as CompatFunction).invoke(o)
                return Unit
            }
            9 -> {
                return (delegate as ClassActionFunction).invoke(o) as AppEvent.User.ChooseScreen
            }
            // Always true, whatever the delegate returns; the call is made only for its effect.
            10 -> {
                (delegate as ClassActionFunction).invoke(o)
                return true
            }
            11 -> {
                return (delegate as CompatFunction).invoke(o) as QuanoVioState
            }
            12 -> {
                return (delegate as ClassActionFunction).invoke(o) as BookingsState
            }
            13 -> {
                return (delegate as ClassActionFunction).invoke(o) as Long
            }
            14 -> {
                return (delegate as ClassActionFunction).invoke(o) as AppEvent.User.Classes.HideOverlappingDialog
            }
            15 -> {
                return (delegate as ClassActionFunction).invoke(o) as AppEvent.User.ChooseScreen
            }
            16 -> {
                return (delegate as ClassActionFunction).invoke(o) as AppEvent.User.Classes.ChooseQuanoVioForBooking
            }
            18 -> {
                return (delegate as ClassActionFunction).invoke(o) as FullQuanoVioWithBookings
            }
            19 -> {
                return (delegate as ClassActionFunction).invoke(o) as StartCancelling
            }
            21 -> {
                return (delegate as EventMapper).invoke(o) as BookingsState
            }
            22 -> {
                return (delegate as ClassActionFunction).invoke(o) as FullQuanoVioWithBookings
            }
            24 -> {
                return (delegate as ClassActionFunction).invoke(o) as BookingsState
            }
            26 -> {
                return (delegate as ClassActionFunction).invoke(o) as StartBooking
            }
        }
        // This is the default of the one-argument apply, and the delegate must yield a
        // BookingCompletion.
        return (delegate as ClassActionFunction).invoke(o) as BookingCompletion
    }

    /**
     * Only case 8 expects an EventMapper; every other id needs a ClassActionFunction whose result
     * is a Boolean.
     */
    override fun test(o: Any): Boolean {
        when (caseId) {
            8 -> {
                return (delegate as EventMapper).invoke(o) as Boolean
            }
        }
        return (delegate as ClassActionFunction).invoke(o) as Boolean
    }

    override fun apply(o: Any, o1: Any): Any {
        // The cast runs before the switch, so every caseId used with the two-argument apply needs
        // a LambdaDispatcher delegate.
        val dispatcher: LambdaDispatcher = delegate as LambdaDispatcher
        when (caseId) {
            23 -> {
                return dispatcher.invoke(
                    o,
                    o1
                ) as EventMapperWrapper
            }
        }
        // For any id other than 23, the first argument must be a Pair, and the dispatcher's result
        // is cast back to Pair.
        return dispatcher.invoke(o as Pair<*, *>, o1) as Pair<*, *>
    }
}
