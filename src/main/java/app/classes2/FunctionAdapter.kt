/*
 * Wraps one callback as a mapper, a predicate or a two-argument function. An integer kind picks
 * which callback type to call and what type its result must have. The callback and then its result
 * are cast, so a wrong pairing fails with a ClassCastException when it is called, not when it is
 * built. For example, ModelMapper(22) paired with kind 1 turns a VisibleDaySelected into a
 * DateChanged and passes the cast. The kind must match both the callback class and the type
 * expected downstream.
 */
package app.classes2

import app.dispatch2.LambdaDispatcher
import app.goal2.GoalMapper
import app.membercard.MemberCardItem
import ui.nopassword.NoPasswordInput
import app.rx.BiApplyFunction
import app.rx.Mapper
import app.rx.Predicate
import app.support.ValueHolder
import app.util.Callback
import app.util.Pair
import app.util.UnitValue
import com.talsatro.perfectgym.appmodel.AppEvent
import java.time.LocalDate

class FunctionAdapter(private val function: Callback, private val kind: Int): Mapper, Predicate, BiApplyFunction {
    override fun apply(p1: Any): Any {
        when(kind) {
            1 -> return (function as ModelMapper)(p1) as DateChanged
            2 -> return (function as ModelMapper)(p1) as ProductsAction
            3 -> {
                (function as ModelMapper)(p1)
                // The callback runs, but its result is dropped and the shared Done instance goes
                // downstream instead; kinds 7, 14 and 23 follow the same pattern with their own
                // singletons.
                return Done.instance
            }
            4 -> return (function as ModelMapper)(p1) as LoadClassesForDate
            5 -> return (function as ClickHandler)(p1) as ScreenEvent
            6 -> return (function as ModelMapper)(p1) as LoadDateRequest
            7 -> {
                (function as ModelMapper)(p1)
                return RefreshEvent.instance
            }
            8 -> return (function as ModelMapper)(p1) as LocalDate
            9 -> return (function as ModelMapper)(p1) as LocalDate
            10 -> return (function as ClickHandler)(p1) as SearchQuery
            11 -> return (function as ClickHandler)(p1) as BookingRequest
            12 -> return (function as ClickHandler)(p1) as ScreenEvent
            13 -> return (function as ClickHandler)(p1) as ActivitiesOutput
            14 -> {
                (function as ClickHandler)(p1)
                return OverlappingEvent.instance
            }
            15 -> return (function as ClickHandler)(p1) as ChooseDetailsEvent
            16 -> return (function as ClickHandler)(p1) as LoadDateRequest
            17 -> return (function as ClickHandler)(p1) as AppEvent.User.Auth.Register
            18 -> return (function as ClickHandler)(p1) as AppEvent.User.ChooseScreen
            20 -> return (function as ClickHandler)(p1) as ValueHolder<*>
            22 -> return (function as ClickHandler)(p1) as AppEvent.User.Auth.Register
            23 -> {
                (function as ClickHandler)(p1)
                return UnitValue.instance
            }
            24 -> return (function as GoalMapper)(p1) as NoPasswordInput
            25 -> return (function as ClickHandler)(p1) as AppEvent.User.ChooseScreen
            26 -> return (function as ClickHandler)(p1) as AppEvent.User.Refresh
            27 -> return (function as ClickHandler)(p1) as ValueHolder<*>
            28 -> return (function as ClickHandler)(p1) as MemberCardItem
        }
        // Kinds without a case land here, including 0, 19 and 21, and expect a ClickHandler that
        // returns a list.
        return (function as ClickHandler)(p1) as List<*>
    }

    override fun test(p1: Any): Boolean {
        // Only kind 0 treats the callback as a ModelMapper; every other kind expects a
        // ClickHandler that yields a Boolean.
        when(kind) {
            0 -> return (function as ModelMapper)(p1) as Boolean
        }
        return (function as ClickHandler)(p1) as Boolean
    }

    override fun apply(p1: Any, p2: Any): Any {
        // Kind is ignored here: the callback must be a LambdaDispatcher whose result is a Pair.
        return (function as LambdaDispatcher)(p1, p2) as Pair<*, *>
    }
}
