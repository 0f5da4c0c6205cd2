/*
 * Profile picture widget that inflates its layout into itself and binds the result as a
 * ShapeImageBinding. Each accept call then shows a placeholder image.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.ShapeImageBinding
import app.model.Callback
import app.trainer3.dpToPx
import app.trainer3.loadImage

class EditProfilePictureWidget : ConstraintLayout, Callback {

    val binding: ShapeImageBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.edit_profile_picture_widget, this)
        binding = ShapeImageBinding.bind(this)
    }

    override fun accept(u: Any?) {
        // The argument is not read, so every call loads the circle-cropped placeholder at a width
        // of 60 dp in pixels.
        binding.imageView.loadImage(null, R.drawable.ic_classes_participant_placeholder, circleCrop = true, resizeOnWidth = context.dpToPx(60))
    }
}
