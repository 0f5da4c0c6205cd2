/*
 * Each member forwards one view helper unchanged and adds no behaviour of its own. Click streams,
 * refresh streams, inflation, dp conversion, text setting and image loading all keep the rules of
 * the receiver extension they call.
 */
package app.trainer3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.view.clicks

/**
 * The view helpers of ViewExtensionsKt.kt in the static call form that the club-details and profile
 * tab views use (the view first); loadImage's last argument is the default-arguments mask, whose
 * defaulted values the callers pass as they are.
 */
object ViewExtensions {
    fun throttledClicks(view: View) = view.throttledClicks()

    /**
     * Plain RxBinding clicks with no throttling, unlike throttledClicks.
     */
    fun clicks(view: View) = view.clicks()

    fun refreshes(layout: SwipeRefreshLayout) = layout.throttledRefreshes()

    /**
     * attach decides whether the inflated view is added to parent.
     */
    fun inflate(parent: ViewGroup, resource: Int, attach: Boolean) = parent.inflate(resource, attach)

    fun dpToPx(context: Context, value: Int) = context.dpToPx(value)

    fun setTextIfChanged(view: TextView, text: String) = view.setTextIfChanged(text)

    fun setTextOrHide(view: TextView, text: CharSequence?) = view.setTextOrHide(text)

    fun setContentDescriptionDelegate(view: View, stringRes: Int, description: String) =
        view.setContentDescriptionDelegate(stringRes, description)

    /**
     * The six image options are passed, in order, to the matching positional parameters of the
     * extension.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadImage(
        view: ImageView, imageUrl: String?, defaultImageResource: Int?, circleCrop: Boolean, centerCrop: Boolean,
        centerInside: Boolean, resizeOnWidth: Int?, defaultsMask: Int
    ) = view.loadImage(imageUrl, defaultImageResource, circleCrop, centerCrop, centerInside, resizeOnWidth)
}
