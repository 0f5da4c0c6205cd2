/*
 * Declares the one-method interface that views implement to receive a state.
 */
package components

/** A view that shows the state handed to it. */
interface Callback<T> {
    fun accept(state: T)
}
