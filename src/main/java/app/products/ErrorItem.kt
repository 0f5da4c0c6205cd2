/*
 * List row for an ordered product in an error state, with an optional error title and its payment
 * id.
 */
package app.products

import java.time.Instant

data class ErrorItem(override val id: Long,
                     val name: String,
                     val orderDate: Instant,
                     val errorTitle: String?,
                     val paymentId: String) : ListItem()
