/*
 * Wraps the API's URLs query as a function value: token, fromTimestamp and toTimestamp go straight
 * to getUrls and its Single is returned.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbUrl
import io.reactivex.Single

internal class ClubsUrlsClosure1x2(private val api: PerfectGymApi) : (String, Long, Long) -> Single<List<DbUrl>> {
    override fun invoke(token: String, fromTimestamp: Long, toTimestamp: Long): Single<List<DbUrl>> {
        return api.getUrls(token, fromTimestamp, toTimestamp)
    }
}
