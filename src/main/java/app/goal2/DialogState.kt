/*
 * Immutable data for a dialog: a title, a description, and an optional icon URL and service name.
 */
package app.goal2

data class DialogState(
        val title: String,
        val description: String,
        val iconUrl: String?,
        val serviceName: String?
)
