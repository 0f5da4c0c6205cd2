/*
 * Settings screen state holding the Units value currently in effect.
 */
package app.settings

import com.talsatro.perfectgym.data.Units

data class ChangingUnitsScreenState(
    val currentUnits: Units
) : SettingsState()
