/*
 * Adapts view helpers to the call forms that several screens use: accessibility texts, click
 * streams, tab setup, theme colours, and image loading with a circle, a corner radius or a shaped
 * outline. Most functions only reorder or name the arguments of a receiver extension. The
 * shaped-image form differs, because it changes the view's outline before loading.
 */
package app.trainer3

import android.view.View
import android.widget.ImageView
import com.jakewharton.rxbinding3.view.clicks

/** Reads [contentDescription] to accessibility services as the action of [stringRes]. */
fun View.setContentDescriptionDelegate(stringRes: Int, contentDescription: String) =
    setContentDescription(stringRes, contentDescription)

/** Loads [imageUrl] at [resolution] pixels wide, cropped to a circle when [circular]. */
fun ImageView.loadImage(imageUrl: String?, defaultImageResource: Int?, circular: Boolean, resolution: Int) =
    loadImage(imageUrl, defaultImageResource, circleCrop = circular, resizeOnWidth = resolution)

/** The call forms the product rows use. */
fun setAccessibilityLabel(view: View, label: String?) = view.setAccessibilityLabel(label)

/**
 * The click stream with throttling, unlike clickEvents, which passes every tap.
 */
fun throttledClicks(view: View) = view.throttledClicks()

/** The taps on [view] (the classes filter's save button and club rows). */
fun clickEvents(view: View) = view.clicks()

/** Shows the string [titleRes] as the toolbar's title (the classes filter's call form). */
fun bindToolbarTitle(toolbar: androidx.appcompat.widget.Toolbar, titleRes: Int) = toolbar.setTitleRes(titleRes)


/** Loads [imageSource] into the shaped image, its corners rounded by [cornersSize] pixels. */
fun com.google.android.material.imageview.ShapeableImageView.loadImage(imageSource: String?, defaultImage: Int?, cornersSize: Int) {
    // The shape model is not changed in place, so withCornerSize makes a new one that is assigned
    // back. All four corners take the same pixel size; for example, 8 gives 8f.
    shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornersSize.toFloat())
    loadImage(imageSource, defaultImage)
}

/** [setupTabs] with the tab layout as its first argument (the club details screen's call form). */
fun setupTabs(tabLayout: com.google.android.material.tabs.TabLayout, pagerContainer: com.talsatro.perfectgym.widget.OneOfLayout, vararg titlesIds: Int?) =
    tabLayout.setupTabs(pagerContainer, *titlesIds)

/** Loads [imageUrl] with its corners rounded by [radius] pixels (the club details' photo strip). */
fun ImageView.loadImage(imageUrl: String?, centerCrop: Boolean, radius: Int) =
    loadImage(imageUrl, centerCrop = centerCrop, cornerRadius = radius)

/** The colour [resId] in [view]'s theme. */
fun colorOf(view: android.view.View, @androidx.annotation.ColorRes resId: Int): Int = view.colorOf(resId)
