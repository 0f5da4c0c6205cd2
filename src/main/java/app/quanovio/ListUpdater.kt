package app.quanovio

import util.update

/** Puts new items in place of a list's content (a list an adapter holds). */
object ListUpdater {
    fun <T> update(list: MutableList<T>, items: List<*>) = list.update(items)
}
