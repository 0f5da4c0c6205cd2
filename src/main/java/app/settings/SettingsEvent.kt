/*
 * Event types of the settings screen; settingsScreenModel closes the units dialog only on the
 * single NoSettingsEvent instance.
 */
package app.settings

/**
 * What the settings screen sends: a section was chosen, units were picked, or the units dialog
 * was closed without a choice.
 */
abstract class SettingsEvent

object NoSettingsEvent : SettingsEvent()

/**
 * A settings flag switched on or off.
 */
data class SettingsFlag(val isEnabled: Boolean) : SettingsEvent()
