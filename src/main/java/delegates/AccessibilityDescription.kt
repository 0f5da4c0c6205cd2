/*
 * Gives a view a spoken click label and a description through an accessibility delegate that is
 * set on that view.
 */
package delegates

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/** What a screen reader says of a clickable box: its click action's label, and its description. */
class AccessibilityDescription(private val actionLabel: String, private val description: String) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // The base call fills in the node's defaults first, and the lines after it add to those
        // defaults or override them.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // With the standard click id, this gives the view's click the custom label that screen
        // readers speak.
        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionLabel))
        info.contentDescription = description
    }
}
