/*
 * Merges twenty-four per-resource observables for a CompanyI receiver into one BookingStatus
 * stream. Each helper is first given the shared api and db, and the function it returns is then
 * applied to the receiver. combineLatest emits nothing until all twenty-four sources have emitted
 * at least once. After that it recombines the latest values whenever any of them emits again. An
 * error from any source ends the merged stream, and a source that completes without emitting makes
 * it complete with no result.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountProducts
import com.talsatro.perfectgym.data.repo.fetchers.utils.banners
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesParticipants
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesRatings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesVisits
import com.talsatro.perfectgym.data.repo.fetchers.utils.contractCharges
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteClubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteTrainers
import com.talsatro.perfectgym.data.repo.fetchers.utils.featureSettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.paymentPlans
import com.talsatro.perfectgym.data.repo.fetchers.utils.perfectScoreLevels
import com.talsatro.perfectgym.data.repo.fetchers.utils.perfectScores
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.productProductCategories
import com.talsatro.perfectgym.data.repo.fetchers.utils.products
import com.talsatro.perfectgym.data.repo.fetchers.utils.productsCategories
import com.talsatro.perfectgym.data.repo.fetchers.utils.productsClubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.productsPaymentPlans
import com.talsatro.perfectgym.data.repo.fetchers.utils.pushNotifications
import com.talsatro.perfectgym.data.repo.fetchers.utils.referralsPrizes
import com.talsatro.perfectgym.data.repo.fetchers.utils.referralsRules
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * The returned lambda has CompanyI as its receiver, so `this` inside it is the company the caller
 * invokes it on, and every source is created anew on each invocation. The combiner receives the
 * latest values as an Array<Any> in the same order as this list. It spreads them into
 * mapFetchResultToUnit, which therefore gets exactly twenty-four arguments. featureSettings also
 * appears in the login fetcher, and perfectScores and perfectScoreLevels appear in
 * perfectScoreFetcher. Each fetcher builds its own observables from these helpers.
 */
internal fun membershipDataFetcher(
        api: PerfectGymApi,
        db: INewPerfectGymDb
): CompanyI.() -> Observable<BookingStatus> = {
    Observable.combineLatest(listOf(
            accountProducts(api, db)(this),
            banners(api, db)(this),
            classesBookings(api, db)(this),
            classesParticipants(api, db)(this),
            classesRatings(api, db)(this),
            classesVisits(api, db)(this),
            contractCharges(api, db)(this),
            favouriteClasses(api, db)(this),
            favouriteClubs(api, db)(this),
            favouriteTrainers(api, db)(this),
            featureSettings(api, db)(this),
            paymentPlans(api, db)(this),
            perfectScores(api, db)(this),
            perfectScoreLevels(api, db)(this),
            torreRexBookings(api, db)(this),
            products(api, db)(this),
            productsCategories(api, db)(this),
            productProductCategories(api, db)(this),
            productsClubs(api, db)(this),
            productsPaymentPlans(api, db)(this),
            pushNotifications(api, db)(this),
            referralsPrizes(api, db)(this),
            referralsRules(api, db)(this),
            remoteAccountsContracts(api, db)(this)
    )) { list: Array<Any> -> mapFetchResultToUnit(*list) }
}
