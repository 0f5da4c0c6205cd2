/*
 * Builds RemoteAccountI extension functions for referral rules and prizes, each passing a
 * timestamp loader, an API getter and a database saver to fetch.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * Calling this only captures api and db; fetch runs later, when the returned function is invoked.
 */
fun referralsRules(api: PerfectGymApi, db: INewPerfectGymDb) = fun RemoteAccountI.() = fetch(
    db::loadDbReferralsRulesMaxTimestamp,
    api::getReferralsRules,
    db::saveDbReferralsRules,
    emptyList()
)

fun referralsPrizes(api: PerfectGymApi, db: INewPerfectGymDb) = fun RemoteAccountI.() = fetch(
    db::loadDbReferralsPrizesMaxTimestamp,
    api::getReferralsPrizes,
    db::saveDbReferralsPrizes,
    emptyList()
)
