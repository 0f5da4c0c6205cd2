/*
 * Pairs the buy-products output with an observable command stream.
 */
package app.mapping

import io.reactivex.Observable

data class BuyProductsAppModelOutput(
    val output: BuyProductsAppOutput,
    val commandS: Observable<*>
)
