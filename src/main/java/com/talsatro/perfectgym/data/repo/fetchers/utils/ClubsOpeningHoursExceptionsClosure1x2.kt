/*
 * Wraps the API's opening-hours-exceptions query as a function value; the token, fromTimestamp and
 * toTimestamp arguments are forwarded in the same order to getOpeningHoursExceptions, whose Single
 * is returned.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbOpeningHoursException
import io.reactivex.Single

internal class ClubsOpeningHoursExceptionsClosure1x2(private val api: PerfectGymApi) : (String, Long, Long) -> Single<List<DbOpeningHoursException>> {
    override fun invoke(token: String, fromTimestamp: Long, toTimestamp: Long): Single<List<DbOpeningHoursException>> {
        return api.getOpeningHoursExceptions(token, fromTimestamp, toTimestamp)
    }
}
