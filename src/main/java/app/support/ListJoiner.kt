package app.support

internal object ListJoiner {
    val comparator = CultureCodeComparator()

    /**
     * Sorts by culture code, then trims each name and joins with a comma and space.
     */
    val joinNames = { names: List<String> ->
        names
            .sortedWith(comparator)
            .joinToString(", ") { it.trim() }
    }
}
