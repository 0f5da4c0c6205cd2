package app.classes.list

import app.trainer3.ClassReminderItem
import java.time.LocalDate

/**
 * Carries the last day currently visible in the list.
 */
data class LastVisibleDayChanged(val date: LocalDate) : ClassReminderItem()
