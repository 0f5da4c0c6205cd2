package app.dialogs

/**
 * Content of the contract details pay dialog: the formatted amount and the due date, if any.
 */
data class ContractDialogModel(val amount: String, val dueDate: String?)
