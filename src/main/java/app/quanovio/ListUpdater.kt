/*
 * Replaces a collection's contents in place, so an adapter holding that same list sees the new
 * items.
 */
package app.quanovio

import util.update

/** Puts new items in place of a list's content (a list an adapter holds). */
object ListUpdater {
    /**
     * Takes an untyped list and forwards it to util.update, which does the work for every list
     * form here.
     */
    fun <T> update(list: MutableList<T>, items: List<*>) = list.update(items)

    /** [update] for items of the list's own type, so an empty fallback list needs no type. */
    @JvmName("updateTyped")
    fun <T> update(list: MutableList<T>, items: List<T>) = list.update(items)

    /** Puts new items in place of a set's content (the calendar's marked days). */
    @JvmName("updateSet")
    fun <T> update(set: MutableSet<T>, items: Set<T>) {
        // Because the set is cleared first, passing the set as its own items leaves it empty.
        set.clear()
        set.addAll(items)
    }

    /** [update] under the name the referrals prizes tab calls. */
    fun <T> replaceAll(list: MutableList<T>, items: List<*>) = list.update(items)
}

/** [ListUpdater.update] called on the list itself. */
fun <T> MutableList<T>.update(items: List<T>) = ListUpdater.update(this, items)
