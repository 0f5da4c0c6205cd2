/*
 * Exposes the database's maximum stored URLs timestamp as a function of one Long, returning the
 * Single from loadDbUrlsMaxTimestamp.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

internal class ClubsUrlsClosure1x1(private val db: INewPerfectGymDb) : (Long) -> Single<Long> {
    override fun invoke(since: Long): Single<Long> {
        return db.loadDbUrlsMaxTimestamp(since)
    }
}
