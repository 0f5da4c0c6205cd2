/*
 * A home tile showing how many classes wait for a rating: a row of class icons, a plural count
 * text, a last-training line and a rate button. The host pushes a RatingItem through accept, which
 * hands it to bindItem. Events from the button are forwarded into the tile's own subject, exposed
 * as eventS. The tile hides itself when the item is null or has no classes.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import classicons.ClassItem
import classicons.ClassesHeaderItem
import classicons.ClassesMoreItem
import app.classes.ClassesPhotoItem
import com.talsatro.perfectgym.data.RatingItem
import com.talsatro.perfectgym.widget.SadButton
import com.perfectgym.perfectgymgo2.oktopus.R
import app.support.RxExtensions.subscribeWith
import common.toSpanned
import app.model.AppProviders
import core.BindableView
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import forms.ClassesRatingBinding
import helpers.DateFormatter
import helpers.replaceWith
import views.ViewFinder

class ClassesRatingTile(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), BindableView {
    private val eventSubject = EventSubject<Any>()
    /**
     * The cast is unchecked, so a non-null item of any other type throws ClassCastException.
     */
    override fun accept(item: Any?) = bindItem(item as RatingItem?)

    private val binding: ClassesRatingBinding
    override val eventS: EventSource<Any> get() = eventSubject

    init {
        inflate(context, R.layout.classes_rating, this)
        binding = ClassesRatingBinding(
            findRequiredView<ClassesToRateIcons>(R.id.classesIcons),
            findRequiredView<AppCompatTextView>(R.id.classesWaitingForOpinionText),
            findRequiredView<AppCompatTextView>(R.id.lastTraining),
            findRequiredView<SadButton>(R.id.rateButton)
        )
        // Subscribing the button's events to eventS lets listeners of the tile see rate presses
        // without knowing the button.
        binding.rateButton.eventS subscribeWith eventS
    }

    /**
     * When the layout lacks the id, this throws with the resource name, so a layout mismatch fails
     * at construction rather than on first use.
     */
    private fun <T : View> findRequiredView(id: Int): T =
        ViewFinder.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun bindItem(item: RatingItem?) {
        visibility =
            if (item?.classes.isNullOrEmpty()) {
                GONE
            } else {
                VISIBLE
            }

        val icons = binding.icons
        val classes = item?.classes.orEmpty()
        // up to five classes are shown as photos, otherwise four photos and a "more" counter
        val size = if (classes.size <= 5) classes.size else 4
        val photoItems = classes.take(size).map { ClassesPhotoItem(it) }.toTypedArray()
        // For example, 7 classes give size 4, so four photos and a more item of 3. Exactly 5
        // classes give five photos and no more item.
        val remaining = classes.size - size
        val moreItem = if (remaining > 0) ClassesMoreItem(remaining) else null
        icons.items.replaceWith(listOfNotNull<ClassItem>(ClassesHeaderItem, *photoItems, moreItem))
        // The adapter holds the same items list, so after replacing its contents it must be told
        // the data changed.
        icons.binding.classesIconsRecyclerView.adapter?.notifyDataSetChanged()

        // Texts change only for a non-null item. With null, the tile is already gone and the old
        // texts stay as they were.
        item?.let {
            binding.waitingText.text = AppProviders.strings.format(
                    R.plurals.android_rating_classes_waiting_for_opinion,
                    it.classes.size,
                    it.classes.size
            )

            binding.lastTraining.text = if (it.lastTrainingDate != null && it.lastTrainingClub != null) {
                AppProviders.strings.format(R.string.android_rating_last_training, null,
                        DateFormatter.humanize(DateFormatter.toLocal(it.lastTrainingDate)),
                        it.lastTrainingClub)
            } else ""
        }

        binding.rateButton.setLabel(AppProviders.strings.getString(R.string.android_home_rate_class).toSpanned())
    }
}
