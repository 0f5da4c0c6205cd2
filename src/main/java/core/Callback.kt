/*
 * Declares the one-method interface that views implement to render a model.
 */
package core

/** A view that renders the model handed to it; a null model leaves it as it is. */
interface Callback<T> {
    fun render(model: T?)
}
