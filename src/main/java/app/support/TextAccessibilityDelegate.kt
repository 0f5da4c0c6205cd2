/*
 * Gives a view's click action a label read from Android resources through the current activity, or
 * through the application when none is held, and uses the given text unchanged as the hint; both
 * are set each time node info is built.
 */
package app.support

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.model.AppProviders

class TextAccessibilityDelegate(
    private val labelResId: Int,
    private val description: String
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        AppProviders.ensureInitialized()
        val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
        val label = context.getString(labelResId, *emptyArray<Any>())
        // 16 is the click action id
        info.addAction(AccessibilityActionCompat(16, label))
        info.setHintText(description)
    }
}
