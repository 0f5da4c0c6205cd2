/*
 * Holds the fullscreen gallery's photo pager and its back button, both found with requireViewById
 * at bind, so a layout without either throws at once rather than later.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/fullscreen_photo_view.xml. */
class FullscreenPhotoViewBinding private constructor(val root: View) {
    val photosViewPager: ViewPager = root.requireViewById(R.id.photosViewPager)
    val backButton: View = root.requireViewById(R.id.backButton)

    companion object {
        @JvmStatic
        fun bind(view: View) = FullscreenPhotoViewBinding(view)
    }
}
