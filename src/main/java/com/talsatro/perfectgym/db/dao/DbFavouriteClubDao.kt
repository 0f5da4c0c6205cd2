/*
 * Declares the favourite-club store: batch insert, an Observable list stream, full and
 * flagged-only clearing, and the latest timestamp as a Maybe.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbFavouriteClub
import io.reactivex.Maybe
import io.reactivex.Observable

public interface DbFavouriteClubDao {
    public fun insert(favouriteClubs: List<DbFavouriteClub>)

    public fun favouriteClubsS(): Observable<List<DbFavouriteClub>>

    public fun clear()

    public fun clearDeleted()

    public fun loadMaxTimestamp(): Maybe<Long>
}
