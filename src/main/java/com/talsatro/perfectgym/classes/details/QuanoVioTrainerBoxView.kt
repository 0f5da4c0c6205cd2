/*
 * A trainer card that shows one trainer's photo, name, position and favourite mark, and reports
 * taps. As a StateEventHub, incoming state arrives through accept and is drawn by bindTrainer.
 * Throttled clicks are mapped by TrainerBoxFactory and pushed into the EventSubject that eventS
 * exposes. A null state hides the card. The accessibility description is rebuilt on every bind, so
 * screen readers hear the current trainer and whether they are a favourite.
 */
package com.talsatro.perfectgym.classes.details

import app.compat.AccessibilityUtils
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.classes3.TrainerBoxFactory
import app.classes3.TrainerState
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.QuanoVioTrainerItemBinding
import app.model.AppProviders
import app.model.StateEventHub
import delegates.AccessibilityDescription
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.support.subscribeWith
import app.trainer3.dpToPx
import app.trainer3.inflateLayout
import app.trainer3.loadImage
import app.trainer3.throttledClicks

class QuanoVioTrainerBoxView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), StateEventHub {

    override val eventS: EventSource<Any>
        get() = eventSubject

    /**
     * Must stay above the init block: property initializers and init blocks run in source order,
     * and init reaches this subject through eventS.
     */
    private val eventSubject = EventSubject<Any>()

    private val binding: QuanoVioTrainerItemBinding

    init {
        inflateLayout(R.layout.classes_details_trainer_item, true)
        binding = QuanoVioTrainerItemBinding.bind(this)
        setBackgroundColor(context.getColor(R.color.colorPrimary))
        // Clickable so the whole card receives the taps that throttledClicks turns into events.
        isClickable = true

        throttledClicks()
            .map(TrainerBoxFactory())
            .subscribeWith(eventS)
    }

    /**
     * The unchecked cast throws ClassCastException for anything other than a TrainerState or null.
     */
    override fun accept(trainerState: Any?) = bindTrainer(trainerState as TrainerState?)

    fun bindTrainer(trainerState: TrainerState?) {
        // Visibility is set before the early return, so a null state hides the card instead of
        // leaving the previous trainer on screen.
        visibility = if (trainerState == null) View.GONE else View.VISIBLE
        trainerState ?: return

        val favourite = trainerState.isFavourite
        val trainersPosition = trainerState.trainerPosition
        val name = trainerState.trainerName

        binding.trainerPhotoView.loadImage(
            trainerState.trainerPhotoUrl,
            defaultImageResource = R.drawable.ic_photo_placeholder,
            circleCrop = true,
            resizeOnWidth = context.dpToPx(40)
        )
        binding.trainerNameView.text = name
        binding.trainerPositionView.text = trainersPosition
        binding.trainerFavouriteView.isVisible = favourite

        val butonActionDescription = AppProviders.provideTranslator().getFormattedString(R.string.android_wcag_class_details_trainer_button_action, null)
        // Favourite and non-favourite trainers use different string resources. Both are formatted
        // with the position first and the name second.
        val buttonDescription = if (favourite)
            AppProviders.provideTranslator().getFormattedString(R.string.android_wcag_class_details_favourite_trainer_button_description, null, trainersPosition, name)
        else
            AppProviders.provideTranslator().getFormattedString(R.string.android_wcag_class_details_not_favourite_trainer_button_description, null, trainersPosition, name)

        // Replaced on every bind so the delegate always describes the trainer currently shown.
        AccessibilityUtils.setDelegate(this, AccessibilityDescription(butonActionDescription, buttonDescription))
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
