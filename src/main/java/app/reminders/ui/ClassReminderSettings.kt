/*
 * Whether class reminders are active, plus a nullable minutes-before value.
 */
package app.reminders.ui

data class ClassReminderSettings(
    val isClassReminderActive: Boolean,
    val minutesBefore: Int?
)
