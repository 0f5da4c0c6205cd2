/*
 * Pairs a discounted-prices stream with a boolean busy-state stream.
 */
package app.mapping

import io.reactivex.Observable


data class DiscountedPricesAppOutput(
     val discountedPricesS : Observable<*>,
     val isBusyS : Observable<Boolean>
)
