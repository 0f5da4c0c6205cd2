package app.membership.confirm

// The taps of the confirm-email screen, as ConfirmEmailView sends them to its model.

/** Send the confirmation link again. */
object CodeRequested

/** Open the e-mail app to find the link. */
object OpenEmailClient

/** Give up this e-mail and enter another one. */
object ValidateLogin

/** The link was followed: go on with the membership found. */
object EmailContinueClickedEvent
