/*
 * State types the settings screen renders, with aliases and a units accessor.
 */
package app.settings

/**
 * What the settings screen shows: the sections (privacy only where its feature is on), or the
 * units dialog with the units in effect.
 */
abstract class SettingsState

typealias Event = SettingsState

/**
 * privacyVisible is true when CLASSES or PERFECT_SCORE is enabled.
 */
data class OverlappingEvent(val privacyVisible: Boolean) : SettingsState()

typealias BiInvoker = ChangingUnitsScreenState

val ChangingUnitsScreenState.units get() = currentUnits
