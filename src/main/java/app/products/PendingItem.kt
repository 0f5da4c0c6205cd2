package app.products

import java.time.Instant

/**
 * Bought-list row for an order whose payment is not yet settled.
 */
data class PendingItem(override val id: Long,
                       val name: String,
                       val orderDate: Instant) : ListItem()
