/*
 * Refreshes the contract details of one remote account, namely charges, payment plans and the
 * account's contracts, combined into a single BookingStatus stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetchers.utils.contractCharges
import com.talsatro.perfectgym.data.repo.fetchers.utils.paymentPlans
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * The receiver here is a RemoteAccountI, not a company, so the three factories get the account
 * itself. combineLatest holds back until each of the three has emitted, and an error in any one
 * ends the stream.
 */
fun fullRemoteAccountContractsFetcher(api: PerfectGymApi,
                                      db: INewPerfectGymDb): RemoteAccountI.() -> Observable<BookingStatus> =
        {
            val sources = listOf(contractCharges(api, db)(this),
                    paymentPlans(api, db)(this),
                    remoteAccountsContracts(api, db)(this))
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(*list) }
            // combines the latest results of all fetches into a single one
            Observable.combineLatest(sources, combiner)
        }
