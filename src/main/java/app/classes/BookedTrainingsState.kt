/*
 * Immutable snapshot of booked trainings and whether they are shown.
 */
package app.classes

data class BookedTrainingsState(
    val bookedTrainings: List<Any>,
    val isVisible: Boolean
) {
    override fun toString(): String = "State(bookedTrainings=$bookedTrainings, isVisible=$isVisible)"
}
