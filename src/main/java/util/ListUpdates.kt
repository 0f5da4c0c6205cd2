/*
 * Empties the list, then refills it, so the same list object holds the new items.
 */
package util

/** Puts the given items in place of the list's content, keeping the list (an adapter's backing list). */
@Suppress("UNCHECKED_CAST")
fun <T> MutableList<T>.update(items: List<*>) {
    clear()
    addAll(items as List<T>)
}
