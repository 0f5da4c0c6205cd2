package dialogs

import ui.dialog.DialogState

/**
 * A dialog's content (ui.dialog.DialogState) under the names the flow dialogs give its parts: the
 * image, the custom body's state, and the two buttons.
 */
fun BookingDialogContent(
    image: Int? = null,
    customBodyContent: Any? = null,
    title: CharSequence? = null,
    description: CharSequence? = null,
    cancelButton: CharSequence? = null,
    confirmButton: CharSequence? = null,
) = DialogState(image, customBodyContent, title, description, cancelButton, confirmButton)
