package app.trainer3

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/**
 * Finds a child view by id below a root view: androidx ViewBindings.findChildViewById, under the
 * names that the view bindings call. From Kotlin each name takes either a cast of the found view
 * or the view type as type argument; Java callers get the typed form.
 */
object ViewFinder {
    @JvmStatic
    @JvmName("findChildViewByIdAsView")
    fun findChildViewById(root: View, @IdRes id: Int): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findChildViewById(root: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    @JvmName("findChildViewAsView")
    fun findChildView(root: View, @IdRes id: Int): View? = findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findChildView(root: View, @IdRes id: Int): T? = findChildViewById<T>(root, id)

    @JvmStatic
    @JvmName("findAsView")
    fun find(root: View, @IdRes id: Int): View? = findChildViewById(root, id)

    @JvmStatic
    fun <T : View> find(root: View, @IdRes id: Int): T? = findChildViewById<T>(root, id)

    @JvmStatic
    @JvmName("findChildAsView")
    fun findChild(root: View, @IdRes id: Int): View? = findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findChild(root: View, @IdRes id: Int): T? = findChildViewById<T>(root, id)

    @JvmStatic
    fun <T : View> findView(root: View, @IdRes id: Int): T? = findChildViewById<T>(root, id)

    @JvmStatic
    fun <T : View> findViewById(root: View, @IdRes id: Int): T? = findChildViewById<T>(root, id)
}

/** The same finder, under the names that other view bindings import. */
typealias ViewLookup = ViewFinder
typealias BindingViews = ViewFinder
