package app.quanovio

import app.config.ConfigOptions
import app.filters.FilterSet

// Each set bit of defaultsMask marks an argument left at its default value.
fun createConfig(
    streamId: Int,
    skipSync: Boolean,
    filters: FilterSet?,
    defaultsMask: Int
): ConfigOptions {
    // Bit 1 forces skip to false regardless of skipSync.
    val skip = if ((defaultsMask and 1) != 0) false else skipSync
    // Caching is on unless bit 2 is set.
    val isToCache = (defaultsMask and 2) == 0
    val filter = if ((defaultsMask and 4) != 0) null else filters
    // A null filter yields a null set, not an empty one; 34 is passed unchanged every time.
    return ConfigOptions(
        streamId,
        isToCache,
        skip,
        filter?.let { setOf(it) },
        34
    )
}
