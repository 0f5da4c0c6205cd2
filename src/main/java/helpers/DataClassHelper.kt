package helpers

/**
 * Takes the state that a view receives and does not show.
 */
object DataClassHelper {
    fun consume(state: Any?) = Unit
}
