/*
 * Builds account fetchers that pair a database max-timestamp loader with an API getter and a
 * database saver, and pass each triple plus an empty list to fetch. Building one does no work;
 * fetch runs only when the lambda is invoked on a TokenI.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Bound references tie these calls to the db and api instances given to this function.
 */
internal fun accountFamilyMembers(api: PerfectGymApi, db: INewPerfectGymDb): TokenI.() -> Observable<*> = {
    fetch(
            db::loadDbFamilyMembersMaxTimestamp,
            api::getFamilyMembers,
            db::saveDbFamilyMembers,
            emptyList())
}

internal fun accountNotificationsSettings(api: PerfectGymApi, db: INewPerfectGymDb): TokenI.() -> Observable<*> = {
    fetch(
            db::loadDbAccountNotificationsSettingsMaxTimestamp,
            api::getAccountNotificationsSettings,
            db::saveDbAccountNotificationsSettings,
            emptyList())
}

internal fun accountPrivacySettings(api: PerfectGymApi, db: INewPerfectGymDb): TokenI.() -> Observable<*> = {
    fetch(
            db::loadDbAccountPrivacySettingsMaxTimestamp,
            api::getAccountPrivacySettings,
            db::saveDbAccountPrivacySettings,
            emptyList())
}

/**
 * Accounts use the same argument order as the fetchers above.
 */
internal fun accounts(api: PerfectGymApi, db: INewPerfectGymDb): TokenI.() -> Observable<*> = {
    fetch(
            db::loadDbAccountsMaxTimestamp,
            api::getAccounts,
            db::saveDbAccounts,
            emptyList())
}
