/*
 * A screen-capture callback that the system invokes on Android 14 (API 34) and later after the
 * user screenshots an activity that registered it.
 */
package capture

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi

/**
 * The screens' screen-capture callback (R8 group; kind 1: the member card): a capture closes the
 * screen as a back press would, taking the card off screen.
 */
@RequiresApi(34)
class ScreenCaptureListener(private val activity: ComponentActivity, private val kind: Int) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        // Goes through the dispatcher, so registered back callbacks run just as they would for a
        // real back press.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
