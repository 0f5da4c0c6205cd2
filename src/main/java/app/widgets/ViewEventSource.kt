/*
 * An Observable whose listening starts in subscribeActual, so nothing is attached to the view
 * until a subscriber arrives.
 */
package app.widgets

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.trainer3.ViewExtensions
import io.reactivex.Observable
import io.reactivex.Observer

/** A view's event stream of the R8-merged source class, by kind: 1 = a SwipeRefreshLayout's refresh gestures. */
class ViewEventSource(private val kind: Int, private val view: View) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) = when (kind) {
        // The view is cast to SwipeRefreshLayout only at subscribe time, so kind 1 with another
        // view type throws ClassCastException then; any other kind throws
        // IllegalArgumentException.
        1 -> ViewExtensions.refreshes(view as SwipeRefreshLayout).subscribe(observer)
        else -> throw IllegalArgumentException("ViewEventSource: no kind $kind")
    }
}
