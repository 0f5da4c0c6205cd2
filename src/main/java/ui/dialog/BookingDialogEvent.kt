/*
 * Two singleton button events; the aliases are other names for them and for DialogState, not new
 * types.
 */
package ui.dialog

/**
 * A click on one of DialogView's two buttons.
 */
sealed class BookingDialogEvent {
    object Cancel : BookingDialogEvent()
    object Confirm : BookingDialogEvent()
}

typealias ContractKindA = BookingDialogEvent.Cancel
typealias ContractKindB = BookingDialogEvent.Confirm
typealias BookingDialogContent = DialogState
