/*
 * Lets a comparator of labels order rows by comparing the labels taken from them.
 */
package app.mapping

import app.checkin.HomeState

/** Orders a list's rows by their shown text with [comparator]; kind 3: the check-in scan screen's people, by label. */
@Suppress("UNCHECKED_CAST")
class ComparatorAdapter(private val comparator: Comparator<*>, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (comparator as Comparator<Any?>).compare(label(a), label(b))

    /**
     * Only an else branch exists, so every kind reads a HomeState label, and a row of another type
     * throws.
     */
    private fun label(row: Any?): Any? = when (kind) {
        else -> (row as HomeState).label
    }
}
