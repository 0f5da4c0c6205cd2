package app.support

import android.view.View
import android.view.ViewGroup
import app.view.inflate

/**
 * Inflates [layoutId] into the parent without attaching it and wraps the view in a view holder.
 */
class LayoutViewFactory(val wrapped: (View) -> ViewHolder, val layoutId: Int) :
    (ViewGroup) -> ViewHolder {

    /**
     * Passing false lets the list attach the view later; attaching here would add it to the parent
     * twice.
     */
    override fun invoke(parent: ViewGroup): ViewHolder =
        wrapped(parent.inflate(layoutId, false))

}
