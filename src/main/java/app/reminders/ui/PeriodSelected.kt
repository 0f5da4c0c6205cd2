/*
 * Event carrying the period of a clicked reminder row.
 */
package app.reminders.ui

import com.talsatro.perfectgym.data.ClassReminderPeriod

data class PeriodSelected(val period: ClassReminderPeriod) : Event()
