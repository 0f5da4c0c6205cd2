/*
 * Fills one booked-training row of the list. Child views are looked up once, when the holder is
 * built. Every bind then writes the training's name, start time, duration, trainer photo and name,
 * and club into those views. Throttled taps on the cancel button become CancelTrainingEvent values
 * fed into the owning screen's eventS. Two content descriptions give screen readers a spoken
 * summary of the row and of the cancel action.
 */
package booking.cancel.ui

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.binding.ScreenBinding
import app.quanovio.legacyDisplayTimeWithHourUnits
import app.quanovio.legacyWrapTrainingDuration
import app.quanovio.wcagFormatDate
import app.model.AppProviders.getString as get
import app.support.ItemViewHolder as BindableViewHolder
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.widget.ConstraintLayoutWithDisableSupport
import com.perfectgym.perfectgymgo2.oktopus.R

class BookedTrainingViewHolder(val screen: BookedTrainingsView, itemView: View) : BindableViewHolder<ListItem>(itemView) {

    /**
     * Views are resolved once per holder, so a missing id throws when the holder is constructed
     * rather than in the middle of bind.
     */
    val binding = with(itemView as ConstraintLayoutWithDisableSupport) {
        val accessibilityReader = requireChild<View>(R.id.accessibilityReader)
        val cancelBookingButton = requireChild<ImageButton>(R.id.cancelBookingButton)
        // Only checked for presence, the binding does not keep it.
        requireChild<ImageView>(R.id.clubIconView)
        ScreenBinding(
                accessibilityReader,
                cancelBookingButton,
                requireChild<TextView>(R.id.clubNameView),
                requireChild<ImageView>(R.id.trainerIconView),
                requireChild<TextView>(R.id.trainerNameView),
                requireChild<TextView>(R.id.trainingDurationView),
                requireChild<TextView>(R.id.trainingNameView),
                requireChild<TextView>(R.id.trainingTimeView))
    }

    override fun bind(item: ListItem) {
        // Only BookedTorreRexItem may reach this holder; anything else throws a cast
        // exception.
        val training = (item as BookedTorreRexItem).training
        with(binding) {
            trainingNameView.text = training.name
            trainingTimeView.text = training.displayStartTime()
            trainingDurationView.text = legacyWrapTrainingDuration(training)
            // The trainer photo loads into the icon with a placeholder, and its corners are
            // rounded by 16dp converted to pixels for this screen's context.
            trainerIconView.loadImage(training.trainerPhoto, R.drawable.ic_photo_placeholder,
                    true, cornerRadius = screen.context.dpToPx(16))
            trainerNameView.text = training.trainerName
            clubNameView.text = training.clubName
            cancelBookingButton
                    .throttledClicks()
                    .map { CancelTrainingEvent(training) }
                    .subscribeWith(screen.eventS)
            // The cancel button's description speaks the start time with hour units, taken from
            // the time-of-day part of startDateTime.
            val startTime = training.startDateTime.toLocalTime()
            val trainingTime = legacyDisplayTimeWithHourUnits(startTime)
            cancelBookingButton.contentDescription = get(R.string.android_wcag_cancel_class_booking_button, training.name, trainingTime)
            // The whole row is read as one unit: name, date, start time, duration, trainer and
            // club.
            accessibilityReader.contentDescription = get(R.string.android_wcag_non_favourite_class_item, training.name, training.date().wcagFormatDate(), training.wcagStartTime(), legacyWrapTrainingDuration(training), training.trainerName, training.clubName)
        }
    }
}

/**
 * Throws NullPointerException naming the resource when the id is absent. The cast is unchecked, so
 * a view of another type is not caught here.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> View.requireChild(id: Int): T =
        ViewFinder.findChildViewById(this, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
