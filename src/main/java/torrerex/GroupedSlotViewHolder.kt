/*
 * Binds a grouped slot row. The start time, duration label and club name fill three text views. An
 * accessibility description is built from one of two string resources, picked by whether the
 * duration is a range. Throttled clicks on the row are mapped to a SlotSelectionAction that
 * carries the slot's raw start text, and are fed into the presenter's items.
 */
package torrerex

import android.view.View
import app.binding.ThreeTextBinding
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.TextFormatter
import app.support.RxExtensions.subscribeWith
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import e7.BoughtProductsAdapter

class GroupedSlotViewHolder(private val presenter: BoughtProductsAdapter, view: View) : DateEvent<OverlappingEvent>(view) {

    private val binding = ThreeTextBinding.bind(view)

    override fun bind(item: OverlappingEvent) {
        with(item as GroupedSlotsItem) {
            with(binding) {
                thirdView.text = slots.displayStartTime()
                secondView.text = durationLabel()
                firstView.text = slots.clubName

                // durationLabel contains a hyphen only when the minimum and maximum durations
                // differ, for example "30 - 60". In that case the range template receives both
                // bounds separately; otherwise the single label is passed.
                if (durationLabel().contains("-")) {
                    AppProviders.ensureInitialized()
                    (ActivityHolder.currentActivity ?: AppProviders.provideApplication.context).getString(
                        R.string.android_wcag_personal_training_slot_item_duration_range,
                        slots.wcagStartTime(),
                        slots.clubName,
                        slots.minDuration,
                        slots.maxDuration
                    ).also { root.contentDescription = TextFormatter.format(it) }
                } else {
                    // ensureInitialized runs before provideApplication is read; the current
                    // activity's context is used when one exists, and the application context only
                    // as a fallback.
                    AppProviders.ensureInitialized()
                    (ActivityHolder.currentActivity ?: AppProviders.provideApplication.context).getString(
                        R.string.android_wcag_personal_training_slot_item_duration,
                        slots.wcagStartTime(),
                        slots.clubName,
                        durationLabel()
                    ).also { root.contentDescription = TextFormatter.format(it) }
                }

                // The emitted value is the original start date-time text from the slots, not the
                // parsed LocalDateTime.
                subscribeWith(
                    root.throttledClicks().map { SlotSelectionAction(startDateTimeText) },
                    presenter.items
                )
            }
        }
    }
}
