package app.quanovio

/** Reads one group of a grouped map: a key with no group gives an empty list. */
object GroupLookup {
    fun <K, V> lookup(groups: Map<K, List<V>>, key: K): List<V> = groups[key] ?: emptyList()
}
