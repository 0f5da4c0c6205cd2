/*
 * Declares the favourite-trainer store: batch insert, an Observable list stream, two clearing
 * operations, and the latest timestamp returned as a Maybe.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbFavouriteTrainer
import io.reactivex.Maybe
import io.reactivex.Observable

public interface DbFavouriteTrainerDao {
    public fun insert(favouriteTrainers: List<DbFavouriteTrainer>)

    public fun favouriteTrainersS(): Observable<List<DbFavouriteTrainer>>

    public fun clear()

    public fun clearDeleted()

    public fun loadMaxTimestamp(): Maybe<Long>
}
