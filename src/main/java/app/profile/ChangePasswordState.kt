/*
 * Snapshot the change-password view renders: email text, loader visibility and confirmation
 * dialog.
 */
package app.profile

data class State(val email: String, val isBusy: Boolean, val showConfirmationDialog: Boolean)
