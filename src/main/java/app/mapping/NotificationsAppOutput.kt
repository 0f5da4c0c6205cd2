package app.mapping

/**
 * Each field is a stream the notifications screen observes.
 */
internal data class NotificationsAppOutput(
    val notificationsS: qg.g_2<*>,
    val selectedNotificationS: qg.g_2<*>,
    val isBusyS: qg.g_2<*>,
    val newNotificationsS: qg.g_2<*>
)
