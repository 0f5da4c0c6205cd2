package app.refresh

/** The refresh type of the push notifications list. */
object NotificationsRefresh
