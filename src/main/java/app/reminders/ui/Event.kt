/*
 * Events with no payload: saving the reminder settings, and confirming or dismissing the
 * permission dialog.
 */
package app.reminders.ui

/**
 * Events of the class reminder settings screen.
 */
sealed class Event {
    object SaveChanges : Event()
    object PermissionDialogConfirmed : Event()
    object PermissionDialogDismissed : Event()
}
