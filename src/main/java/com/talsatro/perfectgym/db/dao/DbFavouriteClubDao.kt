package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbFavouriteClub
import reactive.MaybeStream
import io.reactivex.Observable as Observable2

/**
 * Storage for favourite clubs; loadMaxTimestamp gives the newest stored timestamp, or nothing when
 * the table is empty.
 */
public interface DbFavouriteClubDao {
    public fun insert(favouriteClubs: List<DbFavouriteClub>)

    public fun favouriteClubsS(): Observable2<List<DbFavouriteClub>>

    public fun clear()

    public fun clearDeleted()

    public fun loadMaxTimestamp(): MaybeStream<Long>
}
