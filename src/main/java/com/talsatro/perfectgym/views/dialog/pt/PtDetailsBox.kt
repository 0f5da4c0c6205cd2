/*
 * Shows a booked personal-training session's details in a card, or removes the card when there is
 * nothing to show. The binding is inflated once in init. After that, accept and showDetails
 * rewrite the text, the background, the accessibility description and the trainer photo on every
 * call.
 */
package com.talsatro.perfectgym.views.dialog.pt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.Callback
import app.model.AppProviders.getString as translate
import databinding.PtDetailsBinding
import app.trainer3.dpToPx
import app.trainer3.loadImage
import galridex.dialog.BookingConfirmationState
import util.formatText

class PtDetailsBox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Callback {
    val binding: PtDetailsBinding

    init {
        binding = PtDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The item must be a BookingConfirmationState or null, and null hides the card.
     */
    override fun accept(item: Any?) = showDetails(item as BookingConfirmationState?)

    fun showDetails(details: BookingConfirmationState?) {
        with (binding.root) {
            if (details != null) {
                visibility = View.VISIBLE

                // The screen-reader description reads wcagTime, while the visible start time below
                // uses time. The description is built from the same other fields as the visible
                // labels.
                contentDescription = formatText(with (details) {
                    translate(R.string.android_wcag_non_favourite_class_item, trainingName, date, wcagTime, duration, trainerName, clubName)
                })

                setBackgroundResource(details.backgroundRes)

                with (binding) {
                    name.text = details.trainingName
                    clubName.text = details.clubName
                    date.text = details.date
                    startTime.text = details.time
                    duration.text = details.duration
                    trainerName.text = details.trainerName
                    // The corner radius is 16 dp, converted to pixels for the current screen
                    // density.
                    trainerImage.loadImage(
                        details.trainerImageUrl,
                        R.drawable.ic_photo_placeholder,
                        true,
                        cornerRadius = this@PtDetailsBox.context.dpToPx(16)
                    )
                }
            } else visibility = View.GONE
        }
    }
}
