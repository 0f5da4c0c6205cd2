/*
 * Exposes the SwitchReminderAction constructor as a function value that builds commands.
 */
package app.mapping

val longCommandFactory = ::SwitchReminderAction
