/*
 * Exposes the database's maximum opening-hours-exceptions timestamp as a function of one Long;
 * since is forwarded unchanged and the resulting Single is returned as is.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

internal class ClubsOpeningHoursExceptionsClosure1x1(private val db: INewPerfectGymDb) : (Long) -> Single<Long> {
    override fun invoke(since: Long): Single<Long> {
        return db.loadDbOpeningHoursExceptionsMaxTimestamp(since)
    }
}
