/*
 * Forwards a dialog's dismiss events to an RxJava observer as Unit until disposed; the object does
 * not register itself, so whoever creates it must set it as the dialog's dismiss listener.
 */
package app.support

import android.app.Dialog
import android.content.DialogInterface
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class DialogDismissSubscription(
    private val dialog: Dialog,
    private val observer: Observer<in Unit>
) : MainThreadDisposable(), DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Stops emitting once disposed.
        if (!isDisposed) {
            observer.onNext(Unit)
        }
    }

    override fun onDispose() {
        // MainThreadDisposable calls this on the main thread.
        dialog.setOnDismissListener(null)
    }
}
