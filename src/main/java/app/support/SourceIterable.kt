/*
 * Iterates a source picked by kind: 0 gives a ViewGroup's children, 1 an array, 2 a fresh iterator
 * from a factory with items wrapped as IndexedValue, and any other kind a Sequence.
 */
package app.support

import android.view.ViewGroup
import androidx.core.view.iterator

class SourceIterable(private val kind: Int, private val source: Any?) : Iterable<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> (source as ViewGroup).iterator()
        1 -> (source as Array<*>).iterator()
        2 -> (source as () -> Iterator<*>).invoke().withIndex()
        else -> (source as Sequence<*>).iterator()
    }
}
