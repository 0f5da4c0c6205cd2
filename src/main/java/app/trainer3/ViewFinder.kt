/*
 * Finds a descendant view by id under several call names, all of which forward to
 * findChildViewById.
 */
package app.trainer3

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a descendant of a view by id (ViewBindings.findChildViewById), null when it is absent.
 */
object ViewFinder {
    /**
     * T is not checked: a view of another type is returned as T and fails with ClassCastException
     * only where the caller uses it.
     */
    @JvmStatic fun <T : View> findChildViewById(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
    @JvmStatic fun <T : View> findChildView(root: View, id: Int): T? = findChildViewById(root, id)
    @JvmStatic fun <T : View> find(root: View, id: Int): T? = findChildViewById(root, id)
    @JvmStatic fun <T : View> findView(root: View, id: Int): T? = findChildViewById(root, id)
    @JvmStatic fun <T : View> findViewById(root: View, id: Int): T? = findChildViewById(root, id)
    @JvmStatic fun <T : View> findChild(root: View, id: Int): T? = findChildViewById(root, id)
}

/** The same lookup in the receiver form that the registration view calls. */
fun View.findView(id: Int): View? = ViewFinder.findChildViewById(this, id)

/**
 * These aliases give the object two more names; calls through them reach the same members.
 */
typealias ViewLookup = ViewFinder
typealias BindingViews = ViewFinder
