// Stand-in for the Alerter library's show task (the library is served by no registry here): adds
// the built alert on top of the decor view.
package tasks

import alerting.AlertBuilder
import android.view.ViewGroup

class AlertTask(private val kind: Int, private val container: ViewGroup, private val builder: AlertBuilder) : Runnable {
    override fun run() {
        val alert = builder.alert ?: return
        if (alert.parent == null) container.addView(alert)
    }
}
