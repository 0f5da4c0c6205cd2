/*
 * Exposes the SwitchSelectedId constructor as a function value that builds commands.
 */
package app.mapping

val longIdCommandFactory = ::SwitchSelectedId
