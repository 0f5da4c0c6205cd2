/*
 * Loads the data behind a digital membership card for a company: accounts and family members,
 * clubs, companies, remote accounts with their contracts, and payment plans. These are merged into
 * one BookingStatus stream through combineLatest and mapFetchResultToUnit.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accounts
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.companies
import com.talsatro.perfectgym.data.repo.fetchers.utils.paymentPlans
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Both the accounts and remoteAccounts factories are applied to the same company receiver. Nothing
 * is emitted until all seven sources have produced a value. Later values from any source re-run
 * the combiner on the seven latest results, in list order.
 */
fun digitalMembershipCardFetcher(api: PerfectGymApi,
                                 db: INewPerfectGymDb): CompanyI.() -> Observable<BookingStatus> =
        {
            val sources = listOf(accounts(api, db)(this),
                    accountFamilyMembers(api, db)(this),
                    clubs(api, db)(this),
                    companies(api, db)(this),
                    remoteAccounts(api, db)(this),
                    remoteAccountsContracts(api, db)(this),
                    paymentPlans(api, db)(this))
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(*list) }
            // combines the latest results of all fetches into a single one
            Observable.combineLatest(sources, combiner)
        }
