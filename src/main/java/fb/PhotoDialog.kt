/*
 * A plain dialog that reports cancellation as a Unit event on canceledS.
 */
package fb

import android.app.Dialog
import android.content.Context
import events.EventSubject
import io.reactivex.Observable

/**
 * The dialog that offers the photo sources; canceledS tells when it was closed without a choice.
 */
class PhotoDialog(context: Context) : Dialog(context) {
    private val canceled = EventSubject<Unit>()
    val canceledS: Observable<Unit> get() = canceled

    init {
        // Fires on back, on a touch outside and on cancel(), but not on dismiss().
        setOnCancelListener { canceled.accept(Unit) }
    }
}
