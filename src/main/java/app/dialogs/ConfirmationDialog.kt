package app.dialogs

import app.model.AppProviders
import com.perfectgym.perfectgymgo2.oktopus.R
import dialogs.DialogFactory

/** A dialog that asks the member to confirm the given question: confirm or cancel. */
fun confirmationDialog(question: CharSequence) = DialogFactory.createDialog(
    null,
    question,
    R.drawable.ic_warning,
    AppProviders.getString(R.string.android_common_dialog_button_confirm),
    AppProviders.getString(R.string.android_common_dialog_button_cancel)
)
