/*
 * Wraps the API's equipment query as a function value: invoking it with a token and a from/to
 * timestamp pair returns the Single from getEquipment unchanged.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbEquipment
import io.reactivex.Single

internal class ClubsEquipmentClosure1x2(private val api: PerfectGymApi) : (String, Long, Long) -> Single<List<DbEquipment>> {
    override fun invoke(token: String, fromTimestamp: Long, toTimestamp: Long): Single<List<DbEquipment>> {
        return api.getEquipment(token, fromTimestamp, toTimestamp)
    }
}
