/*
 * Maps positional call forms onto the named parameters of the general view helpers: inflation,
 * drawable and address image loading with width, crop or circle options, and the toolbar title.
 * Each overload only renames its arguments, so the shared helper decides placeholders and
 * resizing. The photo form turns any picture object into text with toString and leaves null as
 * null.
 */
package app.trainer3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar

/**
 * The forms in which the screens call the view helpers of ViewExtensionsKt.
 */
fun ViewGroup.inflateLayout(@LayoutRes resource: Int, attachToRoot: Boolean): View = inflate2(resource, attachToRoot)

/** Shows a drawable of the app, with no image address to load. */
fun ImageView.loadDrawable(@DrawableRes res: Int) = loadImageWithDefaults(res)

/** Loads the image at the given width (the address's width parameter), with the placeholder meanwhile. */
fun ImageView.loadImage(imageUrl: String?, defaultImageResource: Int?, imageSize: Int) =
    loadImage(imageUrl, defaultImageResource, resizeOnWidth = imageSize)

/**
 * Forwards to bindTitleView with no arguments.
 */
fun Toolbar.bindToolbarTitle() = bindTitleView()

/** The referral prize row's form: the image cropped to the row and loaded densePixels wide. */
fun ImageView.loadImage(imageUrl: String?, defaultImageResource: Int?, crop: Boolean, densePixels: Int?) =
    loadImage(imageUrl, defaultImageResource, centerCrop = crop, resizeOnWidth = densePixels)

/** The profile photo's form: the picture (any Glide model) or the icon, circular when asked, loaded heightPx wide. */
fun ImageView.loadImage(data: Any?, iconRes: Int?, isCircular: Boolean, heightPx: Int) =
    loadImage(data?.toString(), iconRes, circleCrop = isCircular, resizeOnWidth = heightPx)
