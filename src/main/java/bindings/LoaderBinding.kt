/*
 * A mutable slot that stays null until the screen stores its view.
 */
package bindings

/**
 * Holds the view that a screen keeps for later state updates (the snack bar's label).
 */
class LoaderBinding {
    var value: Any? = null
}
