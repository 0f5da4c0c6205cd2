/*
 * Declares only the id; equality of items is left to implementers.
 */
package app.support

/**
 * An item with a stable id, so that lists can match items by it.
 */
interface Identifiable {
    val id: Long
}
