/*
 * Reminder list rows, plus in-progress and permission-dialog flags.
 */
package app.reminders.ui

data class State(
    val items: List<ClassReminderItem>,
    val isInProgress: Boolean,
    val showPermissionDialog: Boolean
)
