package app.support

import android.content.DialogInterface

internal class DialogDismissSubscription(
    private val dialog: fb.h,
    private val observer: qg.j_2<in Unit>
) : rg.a_2(), DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Stops emitting once X reports disposed.
        if (!X.get()) {
            observer.onNext(Unit)
        }
    }

    /**
     * Clears the dismiss listener on disposal so the dialog stops calling back.
     */
    override fun a() {
        dialog.setOnDismissListener(null)
    }
}
