/*
 * Declares the booking flow's request objects and a string property that returns a provided
 * password.
 */
package app.booking

import login.PasswordProvided

// The booking flow's requests and the log-in's typed password, as ActionMapper gives them (kinds 0, 4, 10, 12).

object ClassesRequested

object SignUpItem : BookingOutcome()

object Date

val PasswordProvided.string: String get() = password
