/*
 * A screen event carrying the picked date, which ClassesScreenView emits for calendar day
 * selections.
 */
package app.classes2

import java.time.LocalDate

data class SelectDay(val date: LocalDate) : ScreenEventData()
