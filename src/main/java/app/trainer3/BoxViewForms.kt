/*
 * Helpers for custom views: reading styled attributes, and giving a toggle its spoken label and
 * the text of its click action.
 */
package app.trainer3

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Reads the view's [attrs] against [styleable] (defaults where the layout sets none) and hands them to [read]; the
 * array is recycled after (by View.withStyledAttributes).
 */
fun withStyledAttributesDefaults(view: View, attrs: AttributeSet?, styleable: IntArray, read: TypedArray.() -> Any?) {
    view.withStyledAttributes(attrs, styleable) { it.read() }
}

/** A toggle's accessibility: it is read as [descriptionRes], and its tap is announced as [actionRes]. */
fun setCustomAccessibility(view: View, actionRes: Int, descriptionRes: Int) {
    // Resolved once here, so it does not follow a later change of language.
    view.contentDescription = view.context.getString(descriptionRes)
    // Only the spoken name of the click changes; the null command leaves the tap's handling to the
    // view.
    ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, view.context.getString(actionRes), null)
}
