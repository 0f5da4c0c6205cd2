/*
 * Gives a view's click action a custom label and sets its hint text; both are resolved through
 * Translator from resource ids each time accessibility node info is built.
 */
package app.support

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.model.AppProviders

class ResourceAccessibilityDelegate(
    private val labelResId: Int,
    private val hintResId: Int,
) : AccessibilityDelegateCompat() {
    /**
     * super runs first so the default node data stays, and the added action then relabels the
     * standard click.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        AppProviders.ensureInitialized()
        val label = Translator.getFormattedString(labelResId, null)
        // 16 is the click action id
        info.addAction(AccessibilityActionCompat(16, label))
        AppProviders.ensureInitialized()
        info.setHintText(Translator.getFormattedString(hintResId, null))
    }
}
