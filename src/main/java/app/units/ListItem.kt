/*
 * The dialog's result is sealed, so a when over it covers both outcomes without an else branch.
 */
package app.units

import com.talsatro.perfectgym.data.Units

/**
 * The outcome of the units dialog: units were picked, or the dialog was closed.
 */
sealed class ListItem

data class UnitsSelected(val units: Units) : ListItem()

object ClearSelection : ListItem()
