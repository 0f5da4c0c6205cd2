/*
 * Builds a fetcher that, given a token, runs four account fetches made from the same API client
 * and database: accounts, notification settings, privacy settings and family members. It merges
 * them into one stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountNotificationsSettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountPrivacySettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.accounts
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Returns an anonymous function with a TokenI receiver, so callers write
 * accountSettingsFetcher(api, db)(token). Zip waits for the nth item of every source, hands the
 * four items to mapFetchResultToUnit in list order, and fails as soon as any source fails.
 */
fun accountSettingsFetcher(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() =
                Observable.zip(
                        listOf(
                                accounts(api, db)(this),
                                accountNotificationsSettings(api, db)(this),
                                accountPrivacySettings(api, db)(this),
                                accountFamilyMembers(api, db)(this)
                        )
                ) { list -> mapFetchResultToUnit(*list) }
