package app.core

/**
 * The Unit value that clicks and refreshes emit.
 */
typealias UnitValue = Unit
