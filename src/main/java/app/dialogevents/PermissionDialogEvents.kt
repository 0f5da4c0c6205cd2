/*
 * Names the permission dialog's two buttons by the booking dialog's confirm and cancel events.
 */
package app.dialogevents

import ui.dialog.BookingDialogEvent

/** The permission dialog's buttons: confirm goes on to the system setting, cancel closes it. */
typealias ShowPermissionDialog = BookingDialogEvent.Confirm

typealias HidePermissionDialog = BookingDialogEvent.Cancel
