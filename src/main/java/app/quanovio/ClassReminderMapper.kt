/*
 * Derives the class reminder period from the reminder settings by matching the lead time in
 * minutes.
 */
package app.quanovio

import app.reminders.ui.ClassReminderSettings
import com.talsatro.perfectgym.data.ClassReminderPeriod

/**
 * The reminder period that the member's notification settings choose: none while reminders are
 * off or no lead time matches a period.
 */
object ClassReminderMapper {
    /**
     * The first period whose minutes equal minutesBefore wins; for example, 15 picks a 15-minute
     * period.
     */
    fun map(settings: ClassReminderSettings): ClassReminderPeriod =
        if (!settings.isClassReminderActive) ClassReminderPeriod.NONE
        else ClassReminderPeriod.entries.firstOrNull { it.minutes == settings.minutesBefore } ?: ClassReminderPeriod.NONE
}
