/*
 * Holds a nullable notifications count; toString prints it under the label State.
 */
package app.calendar

data class BadgeState(val notificationsCount: Int?) {
    override fun toString(): String = "State(notificationsCount=$notificationsCount)"
}
