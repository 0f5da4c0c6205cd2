/*
 * An AppCommand carrying a message and an optional, nullable throwable.
 */
package app.mapping

data class Notify(val message: String, val throwable: Throwable?) : AppCommand()
