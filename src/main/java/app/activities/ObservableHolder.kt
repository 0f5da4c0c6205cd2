/*
 * Finishes the given activity on back. The callback is enabled from construction, and kind is
 * stored but never read.
 */
package app.activities

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * The back callback that screens add to their back dispatcher: back closes the screen. The kind
 * tells the screens apart; every screen that names one closes on back.
 */
class ObservableHolder(private val activity: Activity, val kind: Int = 0) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.finish()
    }
}
