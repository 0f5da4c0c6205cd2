/*
 * Settings event naming which AppSettings entry the user chose.
 */
package app.settings

import com.talsatro.perfectgym.profile.settings.AppSettings

data class ChooseSettings(val settings: AppSettings.Settings) : SettingsEvent()
