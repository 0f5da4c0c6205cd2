/*
 * Declares Room access to favourite class types, which carry an isDeleted flag and a timestamp:
 * callers upsert lists, observe non-deleted rows as they change, read the newest timestamp, and
 * purge either all rows or only flagged ones.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbFavouriteClassType
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface DbFavouriteClassesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favouriteClasses: List<DbFavouriteClassType>)

    @Query("SELECT * FROM DbFavouriteClassType WHERE isDeleted = 0")
    fun favouriteClassesS(): Flowable<List<DbFavouriteClassType>>

    /**
     * On an empty table MAX yields NULL, so the Maybe completes without a value.
     */
    @Query("SELECT MAX(timestamp) from DbFavouriteClassType")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("DELETE FROM DbFavouriteClassType")
    fun clear()

    @Query("DELETE FROM DbFavouriteClassType WHERE isDeleted = 1")
    fun clearDeleted()
}
