/*
 * Keeps at most one overlap dialog: render opens it when a state first lists IncompatibleBooking
 * items, and detach closes it once none are left. A user dismissal clears the reference and sends
 * Unit on eventS.
 */
package app.presenter

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.BookingModalType
import events.EventSubject

/** The sessions that overlap the one just booked; an empty list shows nothing. */
data class ListState(val items: List<*>)

/**
 * Shows the box of sessions that overlap the personal training just booked, while the state lists any; closing the
 * box sends one event.
 */
class TrainerPresenter(private val context: Context) {

    val eventS = EventSubject<Any>()

    private var dialog: AlertDialog? = null

    fun render(state: ListState) {
        val overlapping = state.items.filterIsInstance<BookingModalType.IncompatibleBooking>()
        if (overlapping.isEmpty()) {
            detach()
            return
        }
        // An open dialog keeps its first message, even if later states list other overlapping
        // sessions.
        if (dialog != null) return
        // One line for each overlapping session: "You already have 10:00 at this time."
        val message = overlapping.joinToString("\n") {
            context.getString(R.string.android_dialog_pt_overlapping_pt_description_1) + " " +
                it.workout.startDateTime.toLocalTime() + context.getString(R.string.android_dialog_pt_overlapping_pt_description_3)
        }
        dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.android_common_dialog_button_ok, null)
            .setOnDismissListener {
                // Cleared before the event goes out, so from then on render sees no open dialog.
                dialog = null
                eventS.accept(Unit)
            }
            .show()
    }

    /** Closes the box without sending its event (the screen is going away or the state no longer lists any). */
    fun detach() {
        // Removing the listener first keeps this dismiss from clearing and sending through the
        // listener set in render.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }
}
