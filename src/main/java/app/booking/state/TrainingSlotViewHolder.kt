/*
 * Binds one training slot to a list row. The init block finds each required child view by ID,
 * throwing a NullPointerException that names the resource if one is missing, and wraps the views
 * in a binding. bind fills the row's texts and turns book-button taps into SlotClicked events on
 * the owner's eventS. It also sets spoken descriptions for the button and for the whole row. The
 * owner is given at construction only so that its event subject can receive those clicks.
 */
package app.booking.state

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanovio.displayDate
import app.quanovio.displayDurationForWcag
import app.quanovio.toLocalizedTimeString
import app.di.AppInjector
import app.booking.state.TrainingSlotBinding as GoalWizardBinding
import app.support.ItemViewHolder as BindableViewHolder
import app.support.subscribeWith
import com.jakewharton.rxbinding3.view.clicks
import com.talsatro.perfectgym.data.TorreRexSlot
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.internal.operators.observable.ObservableMap
import androidx.viewbinding.ViewBindings

class TrainingSlotViewHolder(val owner: TrainingsView, itemView: View) : BindableViewHolder<TorreRexSlot>(itemView) {

    val binding: GoalWizardBinding

    init {
        val accessibilityReader = ViewBindings.findChildViewById<View>(itemView, R.id.accessibilityReader) as View?
                ?: throw missingView(itemView, R.id.accessibilityReader)
        val bookButton = ViewBindings.findChildViewById<View>(itemView, R.id.bookTrainingButton) as ImageButton?
                ?: throw missingView(itemView, R.id.bookTrainingButton)
        // The club icon is only checked for presence; it is not passed into the binding.
        ViewBindings.findChildViewById<View>(itemView, R.id.trainingClubIconView) as ImageView?
                ?: throw missingView(itemView, R.id.trainingClubIconView)
        val clubNameView = ViewBindings.findChildViewById<View>(itemView, R.id.trainingClubNameView) as TextView?
                ?: throw missingView(itemView, R.id.trainingClubNameView)
        val durationView = ViewBindings.findChildViewById<View>(itemView, R.id.trainingDurationView) as TextView?
                ?: throw missingView(itemView, R.id.trainingDurationView)
        val nameView = ViewBindings.findChildViewById<View>(itemView, R.id.trainingNameView) as TextView?
                ?: throw missingView(itemView, R.id.trainingNameView)
        val startTimeView = ViewBindings.findChildViewById<View>(itemView, R.id.trainingStartTimeView) as TextView?
                ?: throw missingView(itemView, R.id.trainingStartTimeView)
        // The row's root must be a ConstraintLayout; any other root type throws ClassCastException
        // here.
        itemView as ConstraintLayout
        binding = GoalWizardBinding(accessibilityReader, bookButton, clubNameView, durationView, nameView, startTimeView, 7)
    }

    override fun bind(item: TorreRexSlot) {
        val slot = item
        (binding.startTime as TextView).text = slot.displayStartTime()
        (binding.duration as TextView).text = slot.displayDurationForWcag()
        (binding.trainingName as TextView).text = slot.name
        (binding.clubName as TextView).text = slot.clubName

        val bookButton: View = binding.bookButton as ImageButton
        // Each tap becomes a SlotClicked holding the slot captured by this bind call, and a new
        // subscription to the button's clicks is made every time bind runs.
        ObservableMap(bookButton.clicks(), { SlotClicked(slot) }).subscribeWith(owner.eventS)

        // Only the time-of-day part of startDateTime is used, formatted for the current locale, as
        // the button's spoken start time.
        val startTime = slot.startDateTime.toLocalTime().toLocalizedTimeString()
        bookButton.contentDescription = AppInjector.stringProvider().getString(
                R.string.android_wcag_sign_up_for_class_button_with_start_time, null,
                slot.name,
                startTime
        )
        (binding.accessibilityReader as View).contentDescription = AppInjector.stringProvider().getString(
                R.string.android_wcag_non_favourite_class_item, null,
                slot.name,
                slot.date().displayDate(),
                slot.wcagStartTime(),
                slot.displayDurationForWcag(),
                slot.trainerName,
                slot.clubName
        )
    }
}

/**
 * getResourceName turns the numeric ID into its resource name, so the exception message says which
 * view the layout lacks.
 */
private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
