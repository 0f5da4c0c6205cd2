/*
 * Maps a response or event using a Pair captured at construction, with the kind choosing how that
 * Pair is read. Kind 0 builds a RequestSuccess around a ProductPaymentLink. Every other kind
 * returns a Triple of class id, booking id and relation id. The Pair's elements must have the
 * types each branch casts them to.
 */
package app.mapping

import app.model.requests.RequestSuccess
import app.payments.PaymentEvent
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.data.ProductPaymentLink
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams

class PaymentLinkMapper(val input: Pair<*, *>, val kind: Int) : (Any) -> Any {
    override fun invoke(o: Any): Any =
        when (kind) {
            0 -> {
                val response = o as GeneratePaymentLinkResponse
                val url = response.url
                val paymentId = response.paymentId
                val products = (input.first as GeneratePaymentLinkParams).products
                // The first requested product's key is the product id.
                val productId = products?.keys?.toList()?.get(0)?.toLong()
                val link = ProductPaymentLink(url, paymentId, productId!!, input.second as String)
                RequestSuccess(link)
            }
            else -> {
                o as PaymentEvent
                val classDetails = input.first as FullQuanoVioWithBookings
                // Only the first matching booking is used. With no match, both ids in the Triple
                // are null.
                val member = classDetails.bookings.firstOrNull { it.relationId == input.second }
                Triple(
                    classDetails.details.id,
                    member?.bookingId,
                    member?.relationId
                )
            }
        }
}
