/*
 * Wraps a lazy so that instance and invoke return the same value, built on first use.
 */
package inject

/**
 * A dependency made on first use and then shared; the Application hands in how to make it.
 */
class LazyProvider<T>(create: () -> T) {
    /**
     * lazy's default mode is synchronized, so create runs at most once even across threads.
     */
    val lazyValue: Lazy<T> = lazy(create)
    val instance: T get() = lazyValue.value

    operator fun invoke(): T = instance
}
