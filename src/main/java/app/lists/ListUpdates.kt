/*
 * Replaces a mutable list's contents in place, so the list object itself stays the same.
 */
package app.lists

/** Puts the items in place of the list's content, for an adapter that reads this list. */
fun <T> MutableList<T>.replace(items: List<T>) {
    clear()
    addAll(items)
}
