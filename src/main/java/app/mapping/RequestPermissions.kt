/*
 * An AppCommand holding a list of permission strings, compared by value.
 */
package app.mapping

data class RequestPermissions(val permissions: List<String>) : AppCommand()
