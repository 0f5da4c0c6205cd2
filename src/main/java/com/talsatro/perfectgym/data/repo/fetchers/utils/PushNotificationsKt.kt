/*
 * Wires the push-notification database and API calls into a CompanyI extension function built on
 * fetch.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * fetch runs only when the returned function is invoked, not when this factory is called.
 */
fun pushNotifications(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() = fetch(
    db::loadDbPushNotificationsMaxTimestamp,
    api::getPushNotifications,
    db::saveDbPushNotifications,
    emptyList()
)
