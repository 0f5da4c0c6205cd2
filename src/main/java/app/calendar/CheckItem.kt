/*
 * Holds a nullable finished flag and a nullable caption for one checklist row.
 */
package app.calendar

data class CheckItem(
    val finished: Boolean?,
    val caption: String?
)
