/*
 * Merges elements into one Element. The EMPTY holder is dropped by identity, and each Composite's
 * elements are spread one level into the result.
 */
package app.quanovio

import composite.Composite
import composite.Element
import composite.EmptyHolder
import lists.ElementList

/**
 * Merges the given elements into one, skipping the empty element and flattening composites.
 */
object ComponentMerger {
    fun composeTypes(debugName: String, descriptors: List<Element>): Element {
        val list = ElementList()
        for (descriptor in descriptors) {
            if (descriptor !== EmptyHolder.EMPTY) {
                if (descriptor is Composite) {
                    list.addAll(descriptor.elements.asList())
                } else {
                    list.add(descriptor)
                }
            }
        }
        // Zero left gives EMPTY, one is returned as is, and more make a new Composite named
        // debugName; for example [EMPTY, a, Composite(b, c)] gives Composite(a, b, c).
        return when (list.size) {
            0 -> EmptyHolder.EMPTY
            1 -> list.first()
            else -> Composite(debugName, list.toTypedArray())
        }
    }
}
