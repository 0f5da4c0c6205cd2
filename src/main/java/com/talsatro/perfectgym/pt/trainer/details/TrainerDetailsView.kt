/*
 * Shows one trainer's name, role, description and photo, and acts as the render callback for
 * TrainerDetailsModel. The init block inflates the layout into this view before the binding
 * property is set, because Kotlin runs initializers in declaration order and bind needs the
 * inflated children to exist.
 */
package com.talsatro.perfectgym.pt.trainer.details

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.TrainerDetailsViewBinding
import core.Callback
import trainer.TrainerDetailsModel
import app.trainer3.dpToPx
import ui.inflate
import app.trainer3.loadImage
import app.trainer3.setTextOrHide

class TrainerDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Callback<TrainerDetailsModel> {

    init {
        inflate(R.layout.trainer_details_view, true)
    }

    // Bound after the layout has been attached to this view
    private val binding = TrainerDetailsViewBinding.bind(this)

    /**
     * A null model leaves the current content as it is. Otherwise the scroll is reset to the top
     * so a newly shown trainer does not open part-way down, and each text field is either filled
     * or hidden.
     */
    override fun render(model: TrainerDetailsModel?) {
        if (model != null) with(binding) {
            trainerScroll.scrollTo(0, 0)
            trainerNameView.setTextOrHide(model.name)
            trainerPositionView.setTextOrHide(model.role)
            trainerDescriptionView.setTextOrHide(model.description)
            // The placeholder drawable is shown until the photo loads, and the size is 128 dp
            // converted to pixels for the device density.
            trainerPhotoView.loadImage(model.photoUrl, R.drawable.ic_photo_placeholder, true, context.dpToPx(128))
        }
    }
}
