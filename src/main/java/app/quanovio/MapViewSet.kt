/*
 * Exposes a map as a mutable set in one of two modes fixed by the constructor. Kind 0 is the entry
 * set of a MapBackingStore: it reads through the store's map and removes from store.backing.map.
 * Kind 1 is the key set of a map whose values are collections. Every override branches on kind.
 * Removing a key in either mode also clears the collection it mapped to, so anyone holding that
 * collection sees it emptied.
 */
package app.quanovio

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e2_2
import java.util.AbstractSet

class MapViewSet : AbstractSet<Any?> {

    // 0: entry view of a MapBackingStore; 1: key view of a map holding collections
    @JvmField
    val kind: Int

    /**
     * Holds the MapBackingStore for kind 0, cast back on each use, or the collection-valued map
     * for kind 1.
     */
    @JvmField
    val map: MutableMap<Any?, Any?>

    constructor(backing: MapBackingStore) : super() {
        kind = 0
        map = backing
    }

    fun removeAllImpl(collection: Collection<Any?>): Boolean = SetOperations.removeAll(this, collection)

    /**
     * Gives retainAll access to AbstractCollection's iterator-based version, so it can try that
     * first and fall back when it is unsupported.
     */
    fun retainAllSuper(collection: Collection<Any?>): Boolean = super.retainAll(collection)

    override fun clear() {
        when (kind) {
            0 -> (map as MapBackingStore).clear()
            else -> {
                // Kind 1 has no bulk clear, so it removes each element through this view's own
                // iterator.
                val iterator = iterator()
                while (iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
        }
    }

    override fun contains(element: Any?): Boolean {
        when (kind) {
            0 -> {
                val entries: Collection<Any?> = (map as MapBackingStore).map.entries
                // A lookup on an element of a foreign type, or on null, can throw; both cases
                // count as not contained.
                return try {
                    entries.contains(element)
                } catch (e: ClassCastException) {
                    false
                } catch (e: NullPointerException) {
                    false
                }
            }
            else -> return map.containsKey(element)
        }
    }

    override fun containsAll(elements: Collection<Any?>): Boolean = when (kind) {
        1 -> map.keys.containsAll(elements)
        else -> super.containsAll(elements)
    }

    /**
     * Kind 1 compares and hashes as its map's key set, so it equals any set holding the same keys.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        1 -> this === other || map.keys == other
        else -> super.equals(other)
    }

    override fun hashCode(): Int = when (kind) {
        1 -> map.keys.hashCode()
        else -> super.hashCode()
    }

    override fun isEmpty(): Boolean = when (kind) {
        0 -> (map as MapBackingStore).isEmpty()
        else -> map.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> = when (kind) {
        0 -> EntryIterator(map as MapBackingStore)
        else -> e2_2(this, map.entries.iterator())
    }

    override fun remove(element: Any?): Boolean {
        when (kind) {
            0 -> {
                // The membership check comes first, so a non-entry element returns false before
                // the cast.
                if (!contains(element)) return false
                val entry = element as Map.Entry<*, *>?
                entry!!
                val store = map as MapBackingStore
                val key = entry.key
                val backingMap = store.backing.map
                var removed: Any? = null
                // Exceptions from the removal are ignored and leave removed as null; the method
                // still returns true because contains matched.
                try {
                    removed = backingMap.remove(key)
                } catch (e: ClassCastException) {
                } catch (e: NullPointerException) {
                }
                val collection = removed as MutableCollection<*>?
                collection?.run {
                    size
                    clear()
                }
                return true
            }
            else -> {
                // Returns true only when the key mapped to a non-empty collection; a missing key
                // or an empty collection gives false, though the key is gone either way.
                val collection = map.remove(element) as MutableCollection<*>?
                if (collection != null) {
                    val size = collection.size
                    collection.clear()
                    if (size > 0) {
                        return true
                    }
                }
                return false
            }
        }
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        when (kind) {
            0 -> {
                var removed = false
                try {
                    removed = removeAllImpl(elements)
                } catch (e: UnsupportedOperationException) {
                    // The fallback removes one element at a time. The non-short-circuit or makes
                    // every element's removal run, and the result is true if any removal
                    // succeeded.
                    elements.forEach { removed = removed or remove(it) }
                }
                return removed
            }
            else -> return removeAllImpl(elements)
        }
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        when (kind) {
            0 -> {
                return try {
                    retainAllSuper(elements)
                } catch (e: UnsupportedOperationException) {
                    // capacity that holds all keys without rehashing
                    var capacity = elements.size
                    if (capacity < 3) {
                        if (capacity < 0) {
                            throw IllegalArgumentException("expectedSize cannot be negative but was: $capacity")
                        }
                        capacity++
                    } else if (capacity < 1073741824) {
                        // For example, 4 elements give ceil(4 / 0.75) = 6. Below 3 the size plus
                        // one is used, so 2 gives 3.
                        capacity = Math.ceil(capacity / 0.75).toInt()
                    } else {
                        capacity = Int.MAX_VALUE
                    }
                    // The collected keys go to retainAll on the set from backing.createSet(), and
                    // that call's result is returned.
                    val keys = HashSet<Any?>(capacity)
                    for (o in elements) {
                        // Only entries this view contains add their keys, so foreign elements keep
                        // nothing.
                        if (contains(o) && o is Map.Entry<*, *>) {
                            keys.add(o.key)
                        }
                    }
                    ((map as MapBackingStore).backing.createSet() as MapViewSet).retainAll(keys)
                }
            }
            else -> return retainAllSuper(elements)
        }
    }

    override val size: Int
        get() = when (kind) {
            0 -> (map as MapBackingStore).map.size
            else -> map.size
        }

    constructor(owner: MapOwner, map: MutableMap<Any?, Any?>) : super() {
        kind = 1
        this.map = map
    }
}
