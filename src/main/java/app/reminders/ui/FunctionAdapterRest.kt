/*
 * Applies a wrapped function to an input, then casts or replaces its result according to a kind
 * fixed at construction. Kinds 0 to 6 expect the navigation EventMapper, kind 7 an EventMapper and
 * kind 8 a DispatchFunction2; an unknown kind throws IllegalArgumentException.
 */
package app.reminders.ui

import app.mapping.DispatchFunction2
import app.navigation.EventMapper as NavigationEventMapper
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent

// The kinds of the R8-merged FunctionAdapter that no caller picks (reminder settings, navigation
// and booking steps: app.navigation.EventMapper, DispatchFunction2, FilterEvent, Acknowledged and
// BookingRequest are out or exist nowhere); moved out unchanged.
class FunctionAdapterRest(private val function: Function<*>, private val kind: Int) {
    fun apply_2(a: Any): Any = when (kind) {
        // Each cast fails with ClassCastException if the mapper returns another type, so kind and
        // function must be paired to match.
        0 -> (function as NavigationEventMapper).invoke(a) as Boolean
        // Same cast as kind 0; both return the mapper's Boolean.
        1 -> (function as NavigationEventMapper).invoke(a) as Boolean
        2 -> (function as NavigationEventMapper).invoke(a) as AppEvent.User.ShowAlarmSettings
        3 -> (function as NavigationEventMapper).invoke(a) as ClassReminderSettings
        4 -> (function as NavigationEventMapper).invoke(a) as AccountNotificationsSettings
        5 -> {
            (function as NavigationEventMapper).invoke(a)
            // Kinds 5 to 7 call the function only for its effect and return a fixed object in
            // place of its result.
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
        else -> throw IllegalArgumentException()
    }
}
