/*
 * Maps settings inputs to settings and navigation events by a fixed case index: clicks become
 * ChooseSettings, a ChooseSettings is tested against one setting or turned into a ChooseScreen,
 * unit list items become ChangeUnits and ChangeUnits become UpdateUnits. The companion functions
 * ignore their Unit input and return calendar events.
 */
package app.ui.mapping

import app.core.UnitValue
import app.functions.Mapper
import app.settings.ChangeUnits
import app.settings.ChooseSettings
import app.settings.NoSettingsEvent
import app.settings.SettingsFlag
import app.units.ClearSelection
import app.units.ListItem
import app.units.UnitsSelected
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.profile.settings.AppSettings

// One mapping function per case index; the index picks which mapping runs.
class ClickMapper(private val caseIndex: Int) : Mapper<Any?, Any?> {

    /**
     * Indices outside 4 to 19 throw IllegalArgumentException when invoked, not when constructed.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // A null or non-Boolean input throws at the cast.
        4 -> SettingsFlag(p1 as Boolean)
        5 -> AppEvent.User.Settings.UpdateUnits((p1 as ChangeUnits).units)
        // Even indices 6 to 12 each test for one setting, and the following odd index maps to that
        // setting's screen.
        6 -> (p1 as ChooseSettings).settings == AppSettings.Settings.NOTIFICATIONS
        // The cast only checks the input type; the setting it holds is never read.
        7 -> { p1 as ChooseSettings; AppEvent.User.ChooseScreen(Screen.SETTINGS_NOTIFICATIONS) }
        8 -> (p1 as ChooseSettings).settings == AppSettings.Settings.PRIVACY
        9 -> { p1 as ChooseSettings; AppEvent.User.ChooseScreen(Screen.SETTINGS_PRIVACY) }
        10 -> (p1 as ChooseSettings).settings == AppSettings.Settings.CLASS_REMINDER
        11 -> { p1 as ChooseSettings; AppEvent.User.ChooseScreen(Screen.SETTINGS_CLASS_REMINDER) }
        12 -> (p1 as ChooseSettings).settings == AppSettings.Settings.CHANGE_PASSWORD
        13 -> { p1 as ChooseSettings; AppEvent.User.ChooseScreen(Screen.CHANGE_PASSWORD) }
        // With no else branch this compiles only because UnitsSelected and ClearSelection cover
        // every ListItem; a cleared selection yields NoSettingsEvent.
        14 -> when (val item = p1 as ListItem) {
            is UnitsSelected -> ChangeUnits(item.units)
            ClearSelection -> NoSettingsEvent
        }
        // The UnitValue input is only type-checked; each of these indices returns a fixed
        // ChooseSettings.
        15 -> { p1 as UnitValue; ChooseSettings(AppSettings.Settings.PRIVACY) }
        16 -> { p1 as UnitValue; ChooseSettings(AppSettings.Settings.CLASS_REMINDER) }
        17 -> { p1 as UnitValue; ChooseSettings(AppSettings.Settings.CHANGE_PASSWORD) }
        18 -> { p1 as UnitValue; ChooseSettings(AppSettings.Settings.CHANGE_UNITS) }
        19 -> { p1 as UnitValue; ChooseSettings(AppSettings.Settings.NOTIFICATIONS) }
        else -> throw IllegalArgumentException("Unknown mapping $caseIndex")
    }

    /** The click mappers of the contract charges banner (com.talsatro.perfectgym.widget.ChargesView). */
    companion object {
        @JvmField val toPayCharge = io.reactivex.functions.Function<Unit, Any> { app.calendar.ChargesDetailsEvent() }
        @JvmField val dismissPaymentError = io.reactivex.functions.Function<Unit, Any> { app.calendar.ReloadEvent }
        @JvmField val retryCharge = io.reactivex.functions.Function<Unit, Any> { app.calendar.ChargesRetryEvent }
    }
}
