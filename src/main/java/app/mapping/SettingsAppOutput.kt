/*
 * Groups six untyped streams: notification, privacy, feature and class-reminder-dialog settings,
 * plus in-progress streams for notifications and privacy.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class SettingsAppOutput(
    val notificationsSettingsS: Observable2<*>,
    val notificationsSettingsInProgressS: Observable2<*>,
    val privacySettingsS: Observable2<*>,
    val privacySettingsInProgressS: Observable2<*>,
    val featureSettingsS: Observable2<*>,
    val classReminderDialogSettingsS: Observable2<*>
)
