/*
 * Groups four streams: bought products, a busy flag, the catalog and the product to show.
 */
package app.mapping

import io.reactivex.Observable


data class ProductsAppOutput(
    val boughtProductsS: Observable<*>,
    val isBusyS: Observable<Boolean>,
    val catalogS: Observable<*>,
    val productToShowS: Observable<*>
)
