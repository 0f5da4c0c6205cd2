/*
 * Builds a feature-settings fetcher from the API client and encrypted database, returned as a
 * lambda that needs a RemoteAccountI receiver.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * Fetch receives the stored max-timestamp loader, the API getter, the saver and an empty list, in
 * that order.
 */
fun featureSettings(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                db::loadDbFeatureSettingsMaxTimestamp,
                api::getFeatureSettings,
                db::saveDbFeatureSettings,
                emptyList())
