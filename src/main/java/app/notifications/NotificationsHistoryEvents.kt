package app.notifications

/** The history screen became visible (sent on each start). */
object Done

/** A tap on a notification row. */
data class ChooseNotificationDetails(val id: Long)

/** The toolbar's "mark all as read" action. */
object MarkAllReadClicked
