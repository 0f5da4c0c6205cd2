/*
 * Adapts saving favourite clubs to a one-argument function: the given DbFavouriteClub list goes
 * straight to saveDbFavouriteClubs, whose Completable is returned.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbFavouriteClub
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClubsFavouriteClubsClosure1x3(private val db: INewPerfectGymDb) : (List<DbFavouriteClub>) -> Completable {
    override fun invoke(items: List<DbFavouriteClub>): Completable {
        return db.saveDbFavouriteClubs(items)
    }
}
