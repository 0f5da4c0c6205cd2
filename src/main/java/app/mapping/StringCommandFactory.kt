/*
 * Exposes the OpenBrowser constructor as a function value that builds browser commands.
 */
package app.mapping

val stringCommandFactory = ::OpenBrowser
