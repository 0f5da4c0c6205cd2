/*
 * Extension wrappers that forward to DialogView's eventS and updateState without changing them.
 */
package galridex.dialog

import ui.dialog.DialogState
import ui.dialog.DialogView

/** The call forms the flow dialogs use on their DialogView. */
internal fun DialogView.getEventS() = eventS

/**
 * A null content is passed to updateState as it is.
 */
internal fun DialogView.setContent(content: DialogState?) = updateState(content)
