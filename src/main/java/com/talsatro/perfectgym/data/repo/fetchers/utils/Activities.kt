/*
 * Builds fetchers that run on a TokenI receiver and hand the shared fetch helper three steps: a
 * database parameter loader, an API getter and a database saver, one set for timeline activities
 * and one for their stats.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * Returns a function rather than calling fetch, so nothing runs until it is invoked on a token;
 * emptyList() is passed as fetch's fourth argument.
 */
fun timelineActivities(
    api: PerfectGymApi,
    db: INewPerfectGymDb
) = fun TokenI.() = fetch(
    dbLoadParams = db::loadDbTimelineActivitiesMaxTimestamp,
    apiGet = api::getTimelineActivities,
    dbSaveData = db::saveDbTimelineActivities,
    emptyList())

/**
 * Same wiring as timelineActivities, with the stats loader, API getter and saver.
 */
fun timelineActivitiesStats(
    api: PerfectGymApi,
    db: INewPerfectGymDb
) = fun TokenI.() = fetch(
    dbLoadParams = db::loadDbTimelineActivitiesStatsMaxTimestamp,
    apiGet = api::getTimelineActivitiesStats,
    dbSaveData = db::saveDbTimelineActivitiesStats,
    emptyList())
