/*
 * updateUnits builds a new AlertDialog only when none is showing and dismisses the current one on
 * null; both outcomes reach subscribers through the one events subject.
 */
package app.presenters

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.units.ClearSelection
import app.units.ListItem
import app.units.UnitsSelected
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import events.EventSubject
import io.reactivex.Observable

/**
 * The units dialog of the settings screen: shown while units are given, it offers metric and
 * imperial units and sends the choice, or ClearSelection when it is closed without one.
 */
class SettingsPresenter(private val context: Context) {
    private val subject = EventSubject<ListItem>()
    val events: Observable<ListItem> get() = subject

    private val choices = listOf(Units(UnitSystem.METRIC, UnitSystem.METRIC), Units(UnitSystem.IMPERIAL, UnitSystem.IMPERIAL))

    /**
     * Starts as an empty, never-shown dialog so the first updateUnits can call isShowing and
     * dismiss on it.
     */
    var dialog: AlertDialog = AlertDialog.Builder(context).create()
        private set

    fun updateUnits(units: Units?) {
        if (units == null) {
            dialog.dismiss()
            return
        }
        if (dialog.isShowing) return
        val labels = arrayOf<CharSequence>(
            context.getString(R.string.android_settings_units_metric),
            context.getString(R.string.android_settings_units_imperial)
        )
        // indexOf picks the checked row from the Units equal to the given one; with no equal entry
        // it passes -1, which checks no row.
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.android_settings_units_title)
            .setSingleChoiceItems(labels, choices.indexOf(units)) { shown, which ->
                subject.accept(UnitsSelected(choices[which]))
                // dismiss does not fire the cancel listener, so a pick never also sends
                // ClearSelection.
                shown.dismiss()
            }
            .setOnCancelListener { subject.accept(ClearSelection) }
            .create()
        dialog.show()
    }
}
