/*
 * Defines the full product row, plus a factory taking id after the name and quantity fields.
 */
package app.products

/**
 * Quantity and expiry may be null; dates are already strings, so formatting happens before
 * construction.
 */
data class Item(override val id: Long,
                val name: String,
                val quantity: String?,
                val expireDate: String?,
                val clubName: String,
                val purchaseDate: String,
                val type: String) : ListItem()

/** The bought list's call form of [Item]. */
fun ProductItem(name: String, quantity: String?, expireDate: String?, clubName: String, id: Long, purchaseDate: String, type: String) =
    Item(id, name, quantity, expireDate, clubName, purchaseDate, type)
