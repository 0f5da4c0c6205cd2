/*
 * Training event carrying the picked slot's start time as text.
 */
package app.trainer

internal data class SelectSlot(val startDateTime: String) : TrainingEvent()
