/*
 * Shapes dialog content through one builder. Every helper funnels into create, which only reorders
 * its arguments into a BookingDialogContent.
 */
package dialogs

import ui.dialog.BookingDialogContent

/**
 * Builds the content of a DetailsController dialog: icon, title, message and up to two buttons
 * (cancel sends BookingDialogEvent.Cancel, confirm sends BookingDialogEvent.Confirm).
 */
object DialogFactory {
    /**
     * An icon of 0 becomes null, so callers that pass 0 and callers that pass null both get a
     * dialog without an image.
     */
    fun create(title: CharSequence?, message: CharSequence?, iconRes: Int?, cancelText: CharSequence?, confirmText: CharSequence?, kind: Int = 0) =
        BookingDialogContent(iconResId = iconRes?.takeIf { it != 0 }, title = title, description = message, cancelText = cancelText, confirmText = confirmText)

    /**
     * Takes confirm before cancel, the reverse of create's order, so each argument is passed by
     * position to its matching slot.
     */
    fun createDialog(title: CharSequence?, message: CharSequence?, iconRes: Int? = null, confirmText: CharSequence? = null, cancelText: CharSequence? = null) =
        create(title, message, iconRes, cancelText, confirmText)

    /**
     * details goes to the cancel slot and positiveButton to the confirm slot, and no icon is set.
     */
    fun infoDialog(title: CharSequence?, description: CharSequence?, details: CharSequence? = null, positiveButton: CharSequence?) =
        create(title, description, null, details, positiveButton)

    /**
     * positiveButton becomes the confirm text and negativeButton the cancel text.
     */
    fun warningDialog(title: CharSequence?, description: CharSequence?, iconRes: Int?, positiveButton: CharSequence?, negativeButton: CharSequence?) =
        create(title, description, iconRes, negativeButton, positiveButton)
}
