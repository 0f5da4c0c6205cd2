/*
 * Builds the exact-alarm permission dialog's texts from the application context's string
 * resources. The getter runs on every access, so each read creates a new DialogState with freshly
 * looked-up strings.
 */
package app.dialogs

import app.model.AppProviders
import com.perfectgym.perfectgymgo2.oktopus.R
import ui.dialog.DialogState

/** The dialog asking to allow exact alarms, which class reminders need. */
val PermissionDialogContent: DialogState
    get() = AppProviders.provideApplication.context.let {
        DialogState(
            title = it.getString(R.string.android_class_reminder_permission_title),
            description = it.getString(R.string.android_class_reminder_permission_description),
            cancelText = it.getString(R.string.android_class_reminder_permission_cancel),
            confirmText = it.getString(R.string.android_class_reminder_permission_confirm)
        )
    }
