/*
 * Builds sync routines: each factory captures the API and database and returns an extension
 * function that passes a max-timestamp loader, an API getter, a database saver and an empty-list
 * default to fetch or fetchWithApiResult.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.data.repo.fetchWithApiResult
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * The receiver is RemoteAccountI, so this routine is called on a remote account, while payment
 * plans and remote accounts are called on a TokenI.
 */
fun contractCharges(api: PerfectGymApi, db: INewPerfectGymDb) = fun RemoteAccountI.() =
		fetch(
				db::loadDbContractChargesMaxTimestamp,
				api::getContractCharges,
				db::saveDbContractCharges,
				emptyList()
		)

fun paymentPlans(api: PerfectGymApi, db: INewPerfectGymDb) = fun TokenI.() = fetch(
		db::loadDbPaymentPlansMaxTimestamp, api::getPaymentPlans, db::saveDbRemotePaymentPlans, emptyList()
)

/**
 * This is the only factory here that goes through fetchWithApiResult rather than fetch.
 */
fun remoteAccounts(api: PerfectGymApi, db: INewPerfectGymDb) = fun TokenI.() = fetchWithApiResult(
		db::loadDbRemoteAccountsMaxTimestamp, api::getRemoteAccounts, db::saveDbRemoteAccounts, emptyList()
)

fun remoteAccountsContracts(api: PerfectGymApi, db: INewPerfectGymDb) = fun RemoteAccountI.() =
		fetch(
				db::loadDbRemoteAccountContractsMaxTimestamp,
				api::getRemoteAccountContracts,
				db::saveDbRemoteAccountContracts,
				emptyList()
		)
