/*
 * Builds fetchers for perfect scores and their levels by binding the API client and encrypted
 * database into lambdas that need a receiver.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * No max-timestamp loader is passed, so this calls the three-argument form of fetch.
 */
fun perfectScores(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() = fetch(
                api::getPerfectScores,
                db::saveDbPerfectScores,
                emptyList())

/**
 * Unlike scores, levels take a RemoteAccountI receiver and pass the stored max-timestamp loader.
 */
fun perfectScoreLevels(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                db::loadDbPerfectScoreLevelsMaxTimestamp,
                api::getPerfectScoreLevels,
                db::saveDbPerfectScoreLevels,
                emptyList())
