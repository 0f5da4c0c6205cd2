/*
 * One reminder period row, paired with whether it is currently selected.
 */
package app.reminders.ui

import com.talsatro.perfectgym.data.ClassReminderPeriod

data class ClassReminderItem(
    val period: ClassReminderPeriod,
    val isSelected: Boolean
)
