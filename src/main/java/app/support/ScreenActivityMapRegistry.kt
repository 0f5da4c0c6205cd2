/*
 * Holds a screen registry that is built once, on first read, by a ScreenRegistryInitializer.
 */
package app.support

// ScreenActivityMap's screen registry, moved here unchanged: ScreenRegistryInitializer exists in no
// file and nothing reads screenRegistry. This file stays out of the build (excluded-sources.txt).
object ScreenActivityMapRegistry {
    /**
     * Built on first access rather than when this object is initialised, so loading the
     * Screen/Activity table does not also build the registry. Kotlin's default lazy is
     * synchronized, so concurrent first reads produce a single registry instance.
     */
    val screenRegistry by lazy {
        // An exception thrown here reaches the first reader, and because lazy caches no failure,
        // the next read tries again.
        ScreenRegistryInitializer().getScreenRegistry()
    }

}
