/*
 * Immutable four-value tuple, covariant in each type, with data-class equality, copy and
 * destructuring.
 */
package app.support

data class Quartet<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
