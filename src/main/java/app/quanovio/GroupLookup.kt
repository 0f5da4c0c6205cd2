package app.quanovio

/**
 * A missing key gives an empty list rather than null, so callers can iterate directly.
 */
fun <K, V> Map<K, List<V>>.getListOrEmpty(key: K): List<V> = this[key] ?: emptyList()
