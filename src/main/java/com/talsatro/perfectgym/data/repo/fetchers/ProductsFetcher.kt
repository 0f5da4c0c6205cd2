/*
 * Fetches all product-related data for a company and reduces the six partial results into one
 * status stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountProducts
import com.talsatro.perfectgym.data.repo.fetchers.utils.products
import com.talsatro.perfectgym.data.repo.fetchers.utils.productsCategories
import com.talsatro.perfectgym.data.repo.fetchers.utils.productProductCategories
import com.talsatro.perfectgym.data.repo.fetchers.utils.productsClubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.productsPaymentPlans
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable
import app.model.requests.BookingStatus

/**
 * combineLatest waits until all six sources have emitted at least once. Whenever any source emits
 * after that, it runs mapFetchResultToUnit again with the latest value of each source. An error
 * from any source ends the combined stream.
 */
fun productsFetcher(
    api: PerfectGymApi,
    db: INewPerfectGymDb
): CompanyI.() -> Observable<BookingStatus> = {
    // Combines the partial fetch results into a single Unit result
    Observable.combineLatest(
        listOf(
            accountProducts(api, db).invoke(this),
            products(api, db).invoke(this),
            productsCategories(api, db).invoke(this),
            productProductCategories(api, db).invoke(this),
            productsClubs(api, db).invoke(this),
            productsPaymentPlans(api, db).invoke(this)
        )
    ) { list -> mapFetchResultToUnit(*list) }
}
