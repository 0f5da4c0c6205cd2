package app.support

/**
 * Wraps a value that may be null, so that it can travel through Rx streams (which take no nulls).
 */
data class ValueHolder<out T>(val value: T)
