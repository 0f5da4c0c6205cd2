/*
 * Bundles the pending-order stream with a busy-flag stream for product purchase.
 */
package app.mapping

import com.talsatro.perfectgym.data.PendingOrder
import io.reactivex.Observable as Observable2

data class BuyProductsAppOutput(
    val pendingOrdersS: Observable2<List<PendingOrder>>,
    val isBusyS: Observable2<Boolean>
)
