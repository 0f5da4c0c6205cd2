/*
 * Wraps Kotlin's lazy, so make runs once, on first access.
 */
package views

/**
 * Builds a screen's view on first use, from the factory that the screen hands in.
 */
object Lazies {
    fun <T> lazyOf(make: () -> T): Lazy<T> = lazy(make)
}
