/*
 * Picks the event that an input becomes: kind 4 always yields Refresh, whatever it gets, and every
 * other kind returns the input unchanged.
 */
package functions

import app.products.Refresh

/**
 * R8-merged group of the bought products list's event factories: kind 4 makes the refresh action
 * of a pull to refresh; kinds 5 (retry) and 6 (dismiss) pass the row's action on as it is.
 */
class EventFactory(private val kind: Int) {
    /**
     * kind is fixed at construction, so one instance always applies the same rule to every value.
     */
    fun create(value: Any): Any = when (kind) {
        4 -> Refresh
        else -> value
    }
}
