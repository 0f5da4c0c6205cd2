package popup

import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import dialogs.DialogFactory
import ui.dialog.BookingDialogContent

/** The home screen's question whether class reminders may be turned on (confirm turns them on). */
val ReminderPermissionDialog: BookingDialogContent
    get() = DialogFactory.create(
        Translator.getString(R.string.android_classes_reminder_permission_title),
        Translator.getString(R.string.android_classes_reminder_permission_message),
        null,
        Translator.getString(R.string.android_classes_reminder_permission_cancel),
        Translator.getString(R.string.android_classes_reminder_permission_allow)
    )
