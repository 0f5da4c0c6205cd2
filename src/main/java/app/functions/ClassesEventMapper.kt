/*
 * Maps class-details stream values to outputs by kind: a false, a reminder-settings event or
 * nothing, and a home refresh; any other kind throws.
 */
package app.functions

import app.classes3.ClassesBookingResultEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import io.reactivex.functions.Function
import refresh.HomeRefresh

/**
 * The class details model's event mappings (kinds 24-26): the reminder dialog's closing and the
 * refresh after a booking or a pull.
 */
class ClassesEventMapper(val kind: Int) : Function<Any, Any> {

    /**
     * Kinds 24 and 26 ignore the value entirely.
     */
    override fun apply(value: Any): Any = when (kind) {
        // The reminder question closes.
        24 -> false
        // Once the reminder question was answered, it is not asked again; other events pass as no event.
        25 -> if (value == ClassesBookingResultEvent) AppEvent.User.Settings.UpdateClassReminderDialogSettings else Unit
        // Every call builds a new Refresh event.
        26 -> AppEvent.User.Refresh(HomeRefresh)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
