/*
 * Two event values: EnableNotifications carries changed settings, and LoadNotificationsSettings is
 * a data-less singleton request.
 */
package x7

import com.talsatro.perfectgym.data.AccountNotificationsSettings

/**
 * Events of the notification settings screen: a switch changed the settings, or the screen asks
 * for the stored settings.
 */
data class EnableNotifications(val settings: AccountNotificationsSettings)

object LoadNotificationsSettings
