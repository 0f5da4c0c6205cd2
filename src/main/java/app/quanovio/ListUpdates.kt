package app.quanovio

/** Puts the new items in the list that an adapter shows, in place of the old ones. */
fun <T> updateList(shown: MutableList<T>, items: List<T>) {
    shown.clear()
    shown.addAll(items)
}
