package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Groups the discounted prices stream with its busy flag.
 */
data class DiscountedPricesAppOutput(
     val discountedPricesS : g_2<*>,
     val isBusyS : g_2<Boolean>
)
