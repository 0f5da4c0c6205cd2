/*
 * Settings event carrying the Units value the user chose.
 */
package app.settings

import com.talsatro.perfectgym.data.Units

data class ChangeUnits(val units: Units) : SettingsEvent()
