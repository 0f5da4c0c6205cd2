/*
 * Training event carrying the calendar date the user picked.
 */
package app.trainer

import java.time.LocalDate

internal data class SelectDay(val date: LocalDate) : TrainingEvent()
