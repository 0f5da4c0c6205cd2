/*
 * Gives a view a spoken description and a custom spoken label for its click action, both taken
 * from the caller's strings.
 */
package c3

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/** Reads the view as description and names what a tap on it does. */
fun View.setAccessibilityDescription(actionDescription: String, description: String) {
    contentDescription = description
    ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, actionDescription, null)
}
