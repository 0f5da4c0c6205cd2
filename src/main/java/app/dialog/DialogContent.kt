package app.dialog

import ui.dialog.BookingDialogContent

/** A question dialog's content: its title and the no and yes buttons. */
fun dialogContent(title: CharSequence, buttonNo: CharSequence, buttonYes: CharSequence) =
    BookingDialogContent(title = title, cancelText = buttonNo, confirmText = buttonYes)
