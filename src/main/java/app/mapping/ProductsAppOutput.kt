package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Groups the product streams; only the busy flag has a known element type.
 */
internal data class ProductsAppOutput(
    val boughtProductsS: g_2<*>,
    val isBusyS: g_2<Boolean>,
    val catalogS: g_2<*>,
    val productToShowS: g_2<*>
)
