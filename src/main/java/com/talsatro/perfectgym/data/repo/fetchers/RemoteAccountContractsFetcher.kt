package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import qg.g_2
import app.model.requests.BookingStatus

/**
 * Returns the contracts stream directly, with no mapFetchResultToUnit step. Its element type
 * therefore already has to match BookingStatus<Unit>.
 */
fun remoteAccountContractsFetcher(
    api: PerfectGymApi,
    db: INewPerfectGymDb
): RemoteAccountI.() -> g_2<BookingStatus<Unit>> = {
    remoteAccountsContracts(api, db).invoke(this)
}
