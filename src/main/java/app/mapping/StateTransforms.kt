/*
 * Holds many two-argument transforms in one function object, and `variant` picks which one runs on
 * each call. Most of them cast their arguments and either pair them or combine them. Many pair an
 * input with the contents of a ValueHolder. Others filter bookings and products, count what
 * remains, edit maps keyed by Long ids, or build request and overlap objects. A result depends
 * only on the variant and the arguments. Variants 11 to 13, negative values and values above 28
 * all fall into the final overlap branch.
 */
package app.mapping

import app.contract.ContractPaymentStreams
import app.quanovio.TrainingTimeUtils
import app.model.requests.BookingStatus
import app.model.requests.ContractEntry
import app.model.requests.RefreshResult
import app.model.requests.Success
import app.booking.state.OverlappingInfo
import app.support.ValueHolder
import app.training.BookingSummary
import app.training.GalriDexFlowState
import com.talsatro.perfectgym.appmodel.AppEvent.User.Account.DiscoverRemoteAccount
import com.talsatro.perfectgym.appmodel.AppEvent.User.Account.UpdateAccount
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.BoughtProduct
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams
import sorting.SortComparator
import java.io.File
import java.math.BigDecimal
import java.time.LocalDate

// Group of two-argument transforms; `variant` selects which one runs.
class StateTransforms(@JvmField val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                val params = p1 as RateClassParams
                // Variants 0 and 1 put the holder's value first. Variants 2, 4, 5 and 7 put it
                // second, so any consumer must read the pair in the order its variant produces.
                val token = p2 as ValueHolder<*>
                (token.value to params)
            }
            1 -> {
                val params = p1 as Long
                val token = p2 as ValueHolder<*>
                (token.value to params)
            }
            2 -> {
                val id = p1 as Long
                val token = p2 as ValueHolder<*>
                (id to token.value)
            }
            // Adds one to an Int, for example 4 becomes 5.
            3 -> (p1 as Int + 1)
            4 -> {
                val event = p1 as UpdateAccount
                val token = p2 as ValueHolder<*>
                (event to token.value)
            }
            5 -> {
                val photoFile = p1 as File
                val token = p2 as ValueHolder<*>
                (photoFile to token.value)
            }
            6 -> {
                // Slides a window over the stream: an accumulator (a, b) and a new list t give (b,
                // t), which keeps the previous and the current value. Variant 28 does the same
                // with a flow state.
                val acc = p1 as Pair<*, *>
                val t = p2 as List<*>
                (acc.second to t)
            }
            7 -> {
                val params = p1 as DiscoverRemoteAccount
                val token = p2 as ValueHolder<*>
                (params to token.value as String)
            }
            8 -> {
                val products = p1 as List<BoughtProduct>
                val slot = p2 as TorreRexSlot
                // Keeps only products whose id matches the slot's product and whose type is
                // exactly "Active".
                products.filter { it.productId == slot.productId && it.type == "Active" }
            }
            9 -> {
                val result = p1 as Triple<BookingStatus, TorreRexSlot, List<BoughtProduct>>
                val bookings = p2 as List<BookedTorreRex>
                val status = result.first
                val trainingSlot = result.second
                val activeProducts = result.third
                // A booking id is present only when the status is Success. For any other status
                // the lookup below runs with null.
                val bookingId = (status as? Success)?.data as Long?
                val bookedTorreRex = bookings.firstOrNull { it.bookingId == bookingId }
                // A product with no quantity counts as 0.
                val activeProductsCount = activeProducts.sumOf { it.quantity?.currentQuantity ?: 0 }
                // For a RefreshResult, one entry is taken off the total: 3 becomes 2, and 0 stays
                // 0 instead of going negative. For any other status the total is kept, so 3 stays
                // 3.
                val remainingCount = if (status is RefreshResult) (if (activeProductsCount > 0) activeProductsCount - 1 else 0) else activeProductsCount
                BookingSummary(status, trainingSlot, bookedTorreRex, remainingCount)
            }
            // Wraps the first booking whose id equals p1. The holder carries null when no booking
            // matches.
            10 -> (ValueHolder((p2 as List<BookedTorreRex>).firstOrNull { it.bookingId == (p1 as Long) }))
            14 -> (p2 as Int + p1 as Int)
            // Keeps bookings dated on or after p1, including that day itself, then sorts them with
            // the comparator.
            15 -> (p2 as List<BookedTorreRex>).filter { it.date() >= p1 as LocalDate }
                .sortedWith(SortComparator(2))
            16 -> {
                // Returns a new map without the key. The map is returned unchanged if the key is
                // absent.
                val id = p1 as Long
                (p2 as Map<Long, *>) - id
            }
            17 -> ContractPaymentStreams.markChargesToPay(p1 as Map<Long, *>, p2 as Long)
            18 -> ContractPaymentStreams.markChargesToPay(p1 as Map<Long, *>, p2 as Long)
            // A contract id with no entry gives an empty list rather than null.
            19 -> (p1 as Map<Long, List<ContractCharge>>)[p2 as Long] ?: emptyList<ContractCharge>()
            // Here the map is the second argument and the key the first. Variant 25 takes them the
            // other way round.
            20 -> (ValueHolder((p2 as Map<Long, *>)[p1 as Long]))
            21 -> {
                val link = p1 as ContractEntry<*>
                val map = p2 as Map<Long, ContractEntry<*>>
                // The entry's value must be a ContractPaymentLink, or the cast throws.
                val contractId = (link.value as ContractPaymentLink).contractId
                val pair = contractId to link
                // Makes a copy and leaves the input map as it was. A later link for the same
                // contract id replaces the earlier one.
                if (map.isEmpty()) mapOf(pair) else map.toMutableMap()
                    .apply { put(contractId, link) }
            }
            // The charges map comes from p2 and the link map from p1, which is the reverse of
            // their argument order.
            22 -> ContractPaymentStreams.markChargesInProgress(p2 as Map<Long, List<ContractCharge>>, p1 as Map<Long, ContractEntry<*>>)
            23 -> ContractPaymentStreams.markChargesInProgress(p2 as Map<Long, List<ContractCharge>>, p1 as Map<Long, ContractEntry<*>>)
            24 -> {
                val id = p1 as Long
                (p2 as Map<Long, *>) - id
            }
            25 -> (ValueHolder((p1 as Map<Long, *>)[p2 as Long]))
            26 -> {
                val charges = p1 as Map<Long, List<ContractCharge>>
                val contractId = p2 as Long
                // Only charges with status SucceedConfirmed that belong to the given contract
                // become NothingToPay with zero to pay. For example, a charge of 50 for contract 7
                // becomes 0 when contractId is 7, and charges for other contracts are left as they
                // were.
                val updatedCharges = charges.map { (key, contractCharges) ->
                    key to contractCharges.map { charge ->
                        if (charge.contractId == contractId && charge.paymentStatus == PaymentStatus.SucceedConfirmed) charge.copy(
                            toPay = BigDecimal.ZERO,
                            paymentStatus = PaymentStatus.NothingToPay
                        ) else charge
                    }
                }.toMap()
                // Returns both the original and the updated maps, so the caller can compare them,
                // plus the contract id.
                charges to (updatedCharges to contractId)
            }
            27 -> {
                val chargesIds = p1 as List<Long>
                val clubId = p2 as Long
                // Puts the club id and the charge ids into the payment-link request, with a fixed
                // address between them.
                GenerateContractPaymentLinkParams(clubId, "https://api.example/contract/payment/PAYMENT_APP_ID", chargesIds)
            }
            28 -> {
                val accumulator = p1 as Pair<*, *>
                val state = p2 as GalriDexFlowState
                // Keeps the previous state and the new one, just as variant 6 does with lists.
                accumulator.second to state
            }
            else -> {
                // Reached by every variant that no branch above names, and both casts throw if the
                // arguments are of other types.
                val slot = p1 as TorreRexSlot
                val bookings = p2 as Pair<
                  List<BookedTorreRex>,
                  List<FullQuanoVioWithBookings>?>
                // Each lookup may return null when nothing overlaps; a null classes list is looked up
                // as an empty one.
                OverlappingInfo(
                    slot = slot,
                    overlappingPt = TrainingTimeUtils.findFirstOverlapping(
                        slot,
                        bookings.first
                    ) as BookedTorreRex?,
                    overlappingClass = TrainingTimeUtils.findFirstOverlapping(
                        slot,
                        bookings.second.orEmpty()
                    ) as FullQuanoVioWithBookings?
                )
            }
        }
    }
}
