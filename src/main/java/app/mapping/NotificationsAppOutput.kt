/*
 * Groups four untyped streams: notifications, the selected one, busy state and new notifications.
 */
package app.mapping

import io.reactivex.Observable

data class NotificationsAppOutput(
    val notificationsS: Observable<*>,
    val selectedNotificationS: Observable<*>,
    val isBusyS: Observable<*>,
    val newNotificationsS: Observable<*>
)
