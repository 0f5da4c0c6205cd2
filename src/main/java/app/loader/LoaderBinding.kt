/*
 * Wraps a loader layout's root view. bind stores the given view as it is, without searching it for
 * anything.
 */
package app.loader

import android.view.View

/**
 * The included loader layout: its root is shown while the screen is busy.
 */
class LoaderBinding(val root: View) {
    companion object {
        fun bind(view: View) = LoaderBinding(view)
    }
}
