/*
 * Exposes the database's maximum opening-hours timestamp query as a function of one Long,
 * forwarding since unchanged and returning the resulting Single.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

internal class ClubsOpeningHoursClosure1x1(private val db: INewPerfectGymDb) : (Long) -> Single<Long> {
    override fun invoke(since: Long): Single<Long> {
        return db.loadDbOpeningHoursMaxTimestamp(since)
    }
}
