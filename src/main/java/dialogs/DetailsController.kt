/*
 * Keeps at most one dialog per controller. Each content given to setDialog, or to any of its
 * aliases, updates the same DialogView, and the first call creates that view and its alert dialog.
 * Null closes everything. The view's events are forwarded into one subject that both events and
 * dialogEvents expose, so subscribers see the button clicks of every dialog this controller shows.
 * dismiss clears the view, the dialog and the subscription together, so the next non-null content
 * builds fresh ones.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.support.subscribeWith
import events.EventSubject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ui.dialog.BookingDialogContent
import ui.dialog.DialogView

/**
 * Shows one dialog (a DialogView) while it is given content and closes it when given null; the
 * dialog's button clicks (BookingDialogEvent) come out of events.
 */
class DetailsController(private val context: Context, private val isProfile: Boolean = false) {
    private val eventSubject = EventSubject<Any>()
    val events: Observable<Any> get() = eventSubject
    /**
     * Returns the same subject as events, so a subscriber on each of the two would see every event
     * twice.
     */
    val dialogEvents: Observable<Any> get() = eventSubject

    /**
     * Null while no dialog is shown. It is set and cleared together with dialogView and
     * subscription.
     */
    private var dialog: AlertDialog? = null
    private var dialogView: DialogView? = null
    private var subscription: Disposable? = null

    fun setDialog(content: BookingDialogContent?) {
        if (content == null) {
            dismiss()
            return
        }
        // The view is reused across calls, so new content replaces the old content in place
        // instead of opening a second dialog. The view's events are subscribed once, when the view
        // is made.
        val view = dialogView ?: DialogView(context, null).also {
            dialogView = it
            subscription = it.eventS.subscribeWith(eventSubject)
        }
        view.updateState(content)
        if (dialog == null) {
            // Built only once per view, and later contents only update the view. The dialog is not
            // cancelable, so back and taps outside cannot close it; only null content or dismiss
            // can.
            dialog = AlertDialog.Builder(context).setView(view).setCancelable(false).create().also { it.show() }
        }
    }

    fun showDialog(content: BookingDialogContent?) = setDialog(content)

    fun show(content: BookingDialogContent?) = setDialog(content)

    /** Whether the dialog is on screen. */
    val isShowing: Boolean get() = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
        // Disposing stops the old view's events from reaching subscribers. Clearing the view along
        // with the dialog makes the next content build a new view and a new dialog together.
        subscription?.dispose()
        subscription = null
        dialogView = null
    }

    fun dispose() = dismiss()

    fun release() = dismiss()

    fun hide() = dismiss()

    fun render(content: BookingDialogContent?) = setDialog(content)

    fun update(content: BookingDialogContent?) = setDialog(content)
}
