/*
 * Two data-free singletons, matched by identity since neither carries any value.
 */
package app.profile

/**
 * Events of the change-password screen.
 */
object ChangePasswordClicked

object ConfirmationDialogClosed
