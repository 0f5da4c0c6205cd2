/*
 * Gives the reminder settings screen's alarm-permission dialog answers shorter names; both are
 * plain aliases.
 */
package reminders

import app.reminders.ui.Event

/** The class reminder settings screen's alarm-permission dialog answers, as its mappers name them. */
typealias ReminderEvent = Event.PermissionDialogConfirmed

typealias ReminderDismissEvent = Event.PermissionDialogDismissed
