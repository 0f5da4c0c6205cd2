/*
 * Passes a Refresh event on only when its type is a ProductsRefreshTarget; any other target is
 * dropped.
 */
package com.talsatro.perfectgym.appmodel

import app.refresh.ProductsRefreshTarget
import io.reactivex.functions.Predicate

/**
 * Accepts only refreshes of the products screen.
 */
object CatalogRefreshFilter : Predicate<AppEvent.User.Refresh> {

    override fun test(refresh: AppEvent.User.Refresh): Boolean = refresh.type is ProductsRefreshTarget
}
