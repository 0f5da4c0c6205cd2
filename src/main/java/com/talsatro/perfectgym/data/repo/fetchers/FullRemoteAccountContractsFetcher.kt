package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetchers.utils.contractCharges
import com.talsatro.perfectgym.data.repo.fetchers.utils.paymentPlans
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import qg.g_2

/**
 * Runs for one remote account and combines its contract charges, payment plans and contracts into
 * a single result.
 */
fun fullRemoteAccountContractsFetcher(api: PerfectGymApi,
                                      db: INewPerfectGymDb): RemoteAccountI.() -> g_2<*> =
        {
            val sources = listOf(contractCharges(api, db)(this),
                    paymentPlans(api, db)(this),
                    remoteAccountsContracts(api, db)(this))
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(list) }
            // combines the latest results of all fetches into a single one
            eh.d_2(null, sources, combiner, qg.d_2.a, 1)
        }
