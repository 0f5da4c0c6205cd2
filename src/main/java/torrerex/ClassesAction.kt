/*
 * A single stateless object whose toString gives Refresh instead of the class name.
 */
package torrerex

/**
 * The trainer's availability list was pulled to refresh.
 */
object ClassesAction {
    override fun toString() = "Refresh"
}
