/*
 * Wraps the API's favourite-clubs query as a function value; unlike the from/to pairs elsewhere,
 * the timestamp here is nullable and paired with a size, both passed unchanged.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbFavouriteClub
import io.reactivex.Single

internal class ClubsFavouriteClubsClosure1x2(private val api: PerfectGymApi) : (String, Long?, Long) -> Single<List<DbFavouriteClub>> {
    override fun invoke(token: String, timestamp: Long?, size: Long): Single<List<DbFavouriteClub>> {
        return api.getFavouriteClubs(token, timestamp, size)
    }
}
