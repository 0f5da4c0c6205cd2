// Stand-in for the Alerter library's builder (the library is served by no registry here): holds the
// alert being built and the decor view it will be shown over.
package alerting

import alerts.AlertView
import android.view.ViewGroup
import java.lang.ref.WeakReference

class AlertBuilder(private val kind: Int, private val shown: Boolean) {
    var alert: AlertView? = null

    companion object {
        @JvmStatic
        var decorViewRef: WeakReference<ViewGroup>? = null
    }
}
