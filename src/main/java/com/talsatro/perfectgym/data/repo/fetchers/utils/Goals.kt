/*
 * Builds fetchers that move goals and goal progress from the API into the encrypted database, each
 * run with a TokenI receiver.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * Fetch receives the stored max-timestamp loader, the API getter, the saver and an empty list, in
 * that order.
 */
fun goals(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() = fetch(
                db::loadDbGoalsMaxTimestamp,
                api::getGoals,
                db::saveDbGoals,
                emptyList())

/**
 * Same shape as goals, with progress-specific loader, getter and saver.
 */
fun goalsProgress(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() = fetch(
                db::loadDbGoalsProgressesMaxTimestamp,
                api::getGoalsProgresses,
                db::saveDbGoalsProgresses,
                emptyList())
