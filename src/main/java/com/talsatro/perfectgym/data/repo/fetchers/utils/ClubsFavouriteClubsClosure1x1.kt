/*
 * Exposes the database's stored maximum favourite-clubs timestamp as a no-argument function that
 * returns that Single<Long> directly.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

internal class ClubsFavouriteClubsClosure1x1(private val db: INewPerfectGymDb) : () -> Single<Long> {
    override fun invoke(): Single<Long> {
        return db.loadDbFavouriteClubsMaxTimestamp()
    }
}
