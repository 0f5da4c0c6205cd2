/*
 * Static wrappers around ViewCompat.setAccessibilityDelegate. Because of @JvmStatic, Java can call
 * both without the object's instance.
 */
package app.compat

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/** Accessibility helpers on androidx. */
object AccessibilityUtils {
    @JvmStatic
    fun setAccessibilityDelegate(view: View, delegate: AccessibilityDelegateCompat?) = ViewCompat.setAccessibilityDelegate(view, delegate)

    /**
     * setDelegate is only an alias and forwards to the same call.
     */
    @JvmStatic
    fun setDelegate(view: View, delegate: AccessibilityDelegateCompat?) = setAccessibilityDelegate(view, delegate)
}
