/*
 * Renders one ClassReminderItem as a list row with a localized label for its period, a check box
 * for its selection, and a click stream that reports the period back. bind works out the label
 * from a string resource or a plural resource. It then sets the check box from isSelected. Finally
 * it sends throttled clicks, each mapped to PeriodSelected, into the adapter's eventS through
 * subscribeWith.
 */
package app.reminders.ui

import android.view.View
import app.support.ActivityHolder
import app.support.BindableViewHolder
import app.common.subscribeWith
import app.databinding.ClubItemViews
import app.model.AppProviders
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.ClassReminderPeriod
import com.perfectgym.perfectgymgo2.oktopus.R

class ClassReminderViewHolder(private val adapter: ReminderSettingsView, view: View) : BindableViewHolder(view) {
    private val binding: ClubItemViews = ClubItemViews.bind(view)

    override fun bind(item: Any) {
        item as ClassReminderItem
        // Every bind leaves the row not busy, including a reused row.
        setBusy(false)
        // Texts are resolved against the current activity, or the application when none is shown
        binding.title.text = when (item.period) {
            // The when is used as a value with no else branch, so it has to name every
            // ClassReminderPeriod constant, and a new constant won't compile until it gets a label
            // here.
            ClassReminderPeriod.NONE -> {
                AppProviders.provideTranslator()
                (ActivityHolder.currentActivity ?: AppProviders.provideApplication.application)
                    .getString(R.string.android_class_reminder_none)
            }
            ClassReminderPeriod.AT_TIME_OF_EVENT -> {
                AppProviders.provideTranslator()
                (ActivityHolder.currentActivity ?: AppProviders.provideApplication.application)
                    .getString(R.string.android_class_reminder_at_time_of_event)
            }
            // Minute periods pass period.minutes as both the plural quantity and the format
            // argument, so a period whose minutes is 15 picks the plural form for 15 and shows 15.
            ClassReminderPeriod.FIVE_MINUTES,
            ClassReminderPeriod.TEN_MINUTES,
            ClassReminderPeriod.QUARTER -> {
                AppProviders.provideTranslator()
                (ActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_minutes_before,
                        item.period.minutes,
                        item.period.minutes
                    )
            }
            // Integer division by 60 turns 120 minutes into 2 hours, and any remainder is dropped
            // from the label.
            ClassReminderPeriod.ONE_HOUR, ClassReminderPeriod.TWO_HOURS -> {
                AppProviders.provideTranslator()
                (ActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_hours_before,
                        item.period.minutes / 60,
                        item.period.minutes / 60
                    )
            }
            // Dividing by 1440 minutes per day turns 2880 into 2 days, again dropping any
            // remainder.
            ClassReminderPeriod.ONE_DAY, ClassReminderPeriod.TWO_DAYS -> {
                AppProviders.provideTranslator()
                (ActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_days_before,
                        item.period.minutes / 1440,
                        item.period.minutes / 1440
                    )
            }
        }
        // Only this row's flag is applied, so single selection across rows depends on the items
        // passed in.
        binding.checkBox.isChecked = item.isSelected
        // Each bind subscribes a fresh click stream, and every throttled click emits
        // PeriodSelected for the period bound at that moment.
        subscribeWith(binding.root.throttledClicks().map { PeriodSelected(item.period) }, adapter.eventS)
    }
}
