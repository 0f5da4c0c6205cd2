/*
 * Renders a circular progress display with text slots around it, a percentage label, an optional
 * wreath and two bottom icons. The constructor inflates the layout, looks up each child into a
 * FullProgressViews holder and scales the circle once by the font scale. The text slots and the
 * divider and ornament flags pass through to their views by delegates. The percent, wreath,
 * bottom-left text and bottom-right image setters change visibility and then call
 * updateIconMargins, which reads that visibility to place the two bottom icons.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import binding.FullProgressViews
import common.getString
import mathutils.limit
import text.TextViewDelegate
import ui.ViewFinder
import app.trainer3.dpToPx
import ui.inflate
import app.trainer3.loadImage
import app.trainer3.setMargins
import visibility.VisibilityDelegate
import com.perfectgym.perfectgymgo2.oktopus.R

class FullProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context,
  attrs) {

  /**
   * Assigned only at the end of init; property initializers run before the init block, so the
   * delegate lambdas below must not be invoked until construction finishes.
   */
  private val views: FullProgressViews

  var subtitleTop by TextViewDelegate { views.subtitleTop }

  var titleTop by TextViewDelegate { views.titleTop }

  var titleMiddle by TextViewDelegate { views.titleMiddle }

  var subtitleMiddle by TextViewDelegate { views.subtitleMiddle }

  var subtitleLeft by TextViewDelegate { views.subtitleLeft }

  var subtitleRight by TextViewDelegate { views.subtitleRight }

  var subtitleBottom by TextViewDelegate { views.subtitleBottom }

  var titleBottom by TextViewDelegate { views.titleBottom }

  var divider by VisibilityDelegate { views.divider }

  var ornament by VisibilityDelegate { views.ornament }

  init {
    inflate(R.layout.full_progress_view, true)

    // Looks up a child view, failing with the missing view's resource name.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> requireView(id: Int): T =
      ViewFinder.findChildViewById(this, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    // Each lookup throws if the inflated layout lacks the id, so a layout edit that drops or
    // renames a child fails at construction. The local divider and ornament here shadow the
    // delegated properties of the same name.
    val bottomLeftFrame = requireView<FrameLayout>(R.id.bottomLeftFrameView)
    val bottomLeftImageView = requireView<ImageView>(R.id.bottomLeftImageView)
    val bottomLeftTextViewLine1 = requireView<TextView>(R.id.bottomLeftTextViewLine1)
    val bottomLeftTextViewLine2 = requireView<TextView>(R.id.bottomLeftTextViewLine2)
    val bottomRightImageView = requireView<ImageView>(R.id.bottomRightImageView)
    val circle = requireView<FrameLayout>(R.id.fullProgressViewCircle)
    // Only checked for presence; the result is not kept because the holder has no slot for it.
    requireView<LinearLayout>(R.id.fullProgressViewContent)
    val ornament = requireView<FrameLayout>(R.id.fullProgressViewOrnament)
    val wreath = requireView<ImageView>(R.id.fullProgressViewWreath)
    val divider = requireView<View>(R.id.progressDividerView)
    val percentText = requireView<TextView>(R.id.progressTextView)
    val progressView = requireView<ProgressView>(R.id.progressView)
    val subtitleBottom = requireView<TextView>(R.id.subtitleBottomTextView)
    val subtitleLeft = requireView<TextView>(R.id.subtitleLeftTextView)
    val subtitleMiddle = requireView<TextView>(R.id.subtitleMiddleTextView)
    val subtitleRight = requireView<TextView>(R.id.subtitleRightTextView)
    val subtitleTop = requireView<TextView>(R.id.subtitleTopTextView)
    val titleBottom = requireView<TextView>(R.id.titleBottomTextView)
    val titleMiddle = requireView<TextView>(R.id.titleMiddleTextView)
    val titleTop = requireView<TextView>(R.id.titleTopTextView)

    views = FullProgressViews(
      bottomLeftFrame,
      bottomLeftImageView,
      bottomLeftTextViewLine1,
      bottomLeftTextViewLine2,
      bottomRightImageView,
      circle,
      ornament,
      wreath,
      divider,
      percentText,
      progressView,
      subtitleBottom,
      subtitleLeft,
      subtitleMiddle,
      subtitleRight,
      subtitleTop,
      titleBottom,
      titleMiddle,
      titleTop
    )

    // Scale the circle with the system font scale.
    val layoutParams = circle.layoutParams
    // The font scale goes through limit with 1.4f first; width and height are then multiplied and
    // truncated by toInt, so a 200 px width at scale 1.25 becomes 250 px. This runs only once, in
    // init.
    val scale = limit(resources.configuration.fontScale, 1.4f)
    layoutParams.width = (layoutParams.width * scale).toInt()
    layoutParams.height = (layoutParams.height * scale).toInt()
    circle.layoutParams = layoutParams
  }

  var percent: Int?
    get() = views.progressView.percent
    set(value) {
      views.run {
        // Null maps to 0 on the progress view and to empty, hidden text, so the getter then reads
        // back the progress view's value rather than null.
        progressView.percent = value ?: 0
        percentText.text = value?.let {
          getString(R.string.android_percent_template, it)
        } ?: ""

        percentText.isVisible = value != null
      }
    }

  var wreath: Boolean
    get() = views.fullProgressViewWreath.isVisible
    set(value) {
      views.fullProgressViewWreath.isVisible = value
      updateIconMargins()
    }

  /**
   * Setting null hides the line, and a TextView stores null text as empty, so the getter then
   * returns an empty string, not null.
   */
  var bottomLeftTextLine1: String?
    get() = views.bottomLeftTextViewLine1.text.toString()
    set(value) {
      views.bottomLeftTextViewLine1.text = value
      views.bottomLeftTextViewLine1.isVisible = value != null
      // The bottom-left icon stays shown while either line is visible; margins are recomputed
      // afterwards because they depend on this icon.
      views.run { bottomLeftImageView.isVisible = bottomLeftTextViewLine1.isVisible || bottomLeftTextViewLine2.isVisible }
      updateIconMargins()
    }

  var bottomLeftTextLine2: String?
    get() = views.bottomLeftTextViewLine2.text.toString()
    set(value) {
      views.bottomLeftTextViewLine2.text = value
      views.bottomLeftTextViewLine2.isVisible = value != null
      views.run { bottomLeftImageView.isVisible = bottomLeftTextViewLine1.isVisible || bottomLeftTextViewLine2.isVisible }
      updateIconMargins()
    }

  /**
   * Reads the current visibility of the wreath and both bottom icons, so it must run after any of
   * them changes. Bottom margin is 0 with the wreath and default without it; side margin is big
   * with the wreath and both icons, center with the wreath and fewer icons, default without the
   * wreath. For example, wreath on with only the right image gives bottom 0 and the center margin
   * on each side.
   */
  fun updateIconMargins() {
    val defaultMargin = resources.getDimensionPixelSize(R.dimen.full_progress_view_icon_margin_default)
    val bigMargin = resources.getDimensionPixelSize(R.dimen.full_progress_view_icon_margin_big)
    val centerMargin = resources.getDimensionPixelSize(R.dimen.full_progress_view_icon_margin_center)

    val hasWreath = views.fullProgressViewWreath.isVisible
    val wreathMargin = if (hasWreath) 0 else defaultMargin
    views.run {
      val hasBothIcons = bottomLeftImageView.isVisible && bottomRightImageView.isVisible
      val centerMarginIfNeeded = when {
        hasWreath && hasBothIcons -> bigMargin
        hasWreath -> centerMargin
        else -> defaultMargin
      }
      // The left side margins the frame holding the icon and text lines, while the right side
      // margins the image directly.
      bottomLeftFrame.setMargins(bottom = wreathMargin, left = centerMarginIfNeeded)
      bottomRightImageView.setMargins(bottom = wreathMargin, right = centerMarginIfNeeded)
    }
  }

  var bottomRightImageUrl: String? = null
    set(value) {
      field = value
      // Loading is capped at 48 dp in pixels for this view's context; a null URL is still passed
      // to loadImage, and the icon is then hidden.
      views.bottomRightImageView.loadImage(
        url = value,
        transparent = true,
        maxSize = views.bottomRightImageView.context.dpToPx(48))
      views.bottomRightImageView.isVisible = value != null
      updateIconMargins()
    }
}
