/*
 * Looks up a descendant view by id and returns null when none matches.
 */
package app.trainer3

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id among a root's descendants, or null, as generated view bindings do. */
object ChildViews {
    fun find(root: View, id: Int): View? = ViewBindings.findChildViewById<View>(root, id)
}
