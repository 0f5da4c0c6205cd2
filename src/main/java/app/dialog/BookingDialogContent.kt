package app.dialog

import ui.dialog.DialogState
import ui.dialog.DialogView

/**
 * A class booking dialog's content as the booking dialogs name it: its icon, title, description, the left
 * (cancel) and right (confirm) buttons and the class box shown inside.
 */
data class BookingDialogContent(
    val icon: Int? = null,
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val leftButtonText: CharSequence? = null,
    val rightButtonText: CharSequence? = null,
    val box: Any? = null
)

/** Shows content in the dialog view: the box goes to the view's content, the left button is its cancel button. */
fun DialogView.render(content: BookingDialogContent) = updateState(
    DialogState(content.icon, content.box, content.title, content.description, content.leftButtonText, content.rightButtonText)
)
