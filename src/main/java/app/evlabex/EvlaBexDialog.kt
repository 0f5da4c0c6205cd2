/*
 * Wraps EvlaBexView in an AlertDialog and forwards the view's events to the shared evlaBexHub. A
 * close event dismisses the dialog directly. accept shows it for any non-null state and dismisses
 * it for null.
 */
package app.evlabex

import android.app.AlertDialog
import android.content.Context
import app.di.AppInjector
import app.di.StateConsumer
import app.support.subscribeWith
import jh.f_2
import xg.c_2

/**
 * Modal wrapper around EvlaBexView; it is shown or hidden only by the state it receives.
 */
class EvlaBexDialog(context: Context) : StateConsumer<EvlaBexState> {

    val dialog: AlertDialog

    init {
        val layout = EvlaBexView(context)
        dialog = AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(false)
                .create()
        val events = layout.eventS
        events.subscribeWith(AppInjector.evlaBexHub.eventS)
        val disposable = events
                .F(EvlaBexCloseClicked::class.java)
                .J({ dialog.dismiss() }, c_2.e, c_2.c)
        f_2(16).a(disposable)
    }

    override fun accept(state: EvlaBexState?) {
        state?.let {
            dialog.show()
        } ?: dialog.dismiss()
    }
}
