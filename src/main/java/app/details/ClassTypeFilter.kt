package app.details

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.classes2.PtOverlappingData
import events.EventSubject
import io.reactivex.Observable

/** The timetable's classes that overlap a booked personal training. */
data class ClassTypeFilterState(val overlapping: List<PtOverlappingData>)

/**
 * Lists the timetable's classes that overlap a booked personal training in a dialog while there are any; its
 * confirmation comes out of eventS as the list that was shown.
 */
class ClassTypeFilter(private val context: Context) {
    private val eventSubject = EventSubject<Any>()
    val eventS: Observable<Any> get() = eventSubject
    private var dialog: AlertDialog? = null

    fun updateState(state: ClassTypeFilterState) {
        if (state.overlapping.isEmpty()) return dismiss()
        if (dialog == null) {
            val names = state.overlapping.map { "${it.quanoVio.details.name} ${it.quanoVio.details.startDate}" }.toTypedArray()
            dialog = AlertDialog.Builder(context)
                .setItems(names, null)
                .setPositiveButton(android.R.string.ok) { _, _ -> eventSubject.accept(state.overlapping) }
                .create().also { it.show() }
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
