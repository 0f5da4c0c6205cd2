package app.reminders.ui

import app.accounts.EventMapper as AccountsEventMapper
import app.support.Photo
import app.support.ValueHolder
import app.mapping.ApiEffectFunction
import app.mapping.DispatchFunction2
import app.mapping.StateTransforms
import app.mapping.TripleMapFunction
import app.navigation.EventMapper as NavigationEventMapper
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.DbAccount

/** Adapts a Kotlin function to the stream operator interfaces; [kind] selects the wrapped call. */
class FunctionAdapter(private val function: Function<*>, private val kind: Int) :
    vg.l_2<Any, Any>, vg.m_2<Any>, vg.b_2<Any, Any, Any>, vg.f_2<Any, Any, Any, Any> {
    /**
     * Several kinds run the mapper only for its side effects and return a fixed marker object,
     * ignoring the mapper's result.
     */
    override fun apply_2(a: Any): Any = when (kind) {
        // Each cast fails with ClassCastException if the mapper returns another type, so kind and
        // function must be paired to match.
        0 -> (function as NavigationEventMapper).invoke(a) as Boolean
        1 -> (function as NavigationEventMapper).invoke(a) as Boolean
        2 -> (function as NavigationEventMapper).invoke(a) as AppEvent.User.ShowAlarmSettings
        3 -> (function as NavigationEventMapper).invoke(a) as ClassReminderSettings
        4 -> (function as NavigationEventMapper).invoke(a) as AccountNotificationsSettings
        5 -> {
            (function as NavigationEventMapper).invoke(a)
            FilterEvent
        }
        6 -> {
            (function as NavigationEventMapper).invoke(a)
            Acknowledged
        }
        7 -> {
            (function as EventMapper).invoke(a)
            BookingRequest
        }
        // Kind 8 wraps a DispatchFunction2 whose result must be a PeriodSelected; the reminder
        // rows rely on this pairing.
        8 -> (function as DispatchFunction2).invoke(a) as PeriodSelected
        9 -> {
            (function as AccountsEventMapper).invoke(a)
            sh.s_2.X
        }
        10 -> (function as EventMapper).invoke(a) as DbAccount
        11 -> {
            (function as EventMapper).invoke(a)
            Unit
        }
        12 -> (function as EventMapper).invoke(a) as Pair<*, *>
        // Kind 13 is not handled here because it is a predicate, served by test instead.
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
        24 -> (function as EventMapper).invoke(a) as Long
        25 -> (function as EventMapper).invoke(a) as ValueHolder<*>
        else -> (function as ApiEffectFunction).invoke(a) as qg.s_2
    }

    /**
     * Both branches cast the mapper result to Boolean, so any EventMapper used here must return a
     * Boolean.
     */
    override fun test(a: Any): Boolean = when (kind) {
        13 -> (function as EventMapper).invoke(a) as Boolean
        else -> (function as EventMapper).invoke(a) as Boolean
    }

    /**
     * Two-argument combiners always expect a StateTransforms returning a Pair, whatever the kind.
     */
    override fun apply(a: Any, b: Any): Any = when (kind) {
        else -> (function as StateTransforms).invoke(a, b) as Pair<*, *>
    }

    /**
     * Three-argument combiners always expect a TripleMapFunction returning a Triple.
     */
    override fun apply(a: Any, b: Any, c: Any): Any = when (kind) {
        else -> (function as TripleMapFunction).invoke(a, b, c) as Triple<*, *, *>
    }
}
