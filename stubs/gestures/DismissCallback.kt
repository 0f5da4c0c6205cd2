// Stand-in for the Alerter library's swipe-dismiss callback (the library is served by no registry
// here): dismissing takes the alert off the window.
package gestures

import alerts.AlertRemover
import android.view.View

class DismissCallback(private val kind: Int, private val alert: View) {
    fun onDismiss(view: View) = AlertRemover(alert, kind).run()
}
