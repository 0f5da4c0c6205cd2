/*
 * Wraps the API's opening-hours query as a function value taking a token and a from/to timestamp
 * pair, all forwarded in the same order to getOpeningHours.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbOpeningHours
import io.reactivex.Single

internal class ClubsOpeningHoursClosure1x2(private val api: PerfectGymApi) : (String, Long, Long) -> Single<List<DbOpeningHours>> {
    override fun invoke(token: String, fromTimestamp: Long, toTimestamp: Long): Single<List<DbOpeningHours>> {
        return api.getOpeningHours(token, fromTimestamp, toTimestamp)
    }
}
