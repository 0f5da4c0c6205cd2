package com.talsatro.perfectgym.profile.products

import app.model.EventHub
import app.products.SelectTab
import com.talsatro.perfectgym.profile.products.Products.ProductsTab
import io.reactivex.Observable

/** The tabs that the products screen's model is asked to show. */
fun EventHub.tabChanges(): Observable<ProductsTab> =
    (eventS as Observable<*>).ofType(SelectTab::class.java).map { it.tab }
