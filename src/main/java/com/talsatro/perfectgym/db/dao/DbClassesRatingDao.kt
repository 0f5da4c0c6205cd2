/*
 * Declares the Room data access for DbClassesRating: wipe the table, read the newest timestamp as
 * a Maybe, and bulk insert with replace-on-conflict.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbClassesRating
import io.reactivex.Maybe

@Dao
interface DbClassesRatingDao {

    @Query("DELETE FROM DbClassesRating")
    fun clear()

    @Query("SELECT MAX(timestamp) from DbClassesRating")
    fun loadMaxTimestamp(): Maybe<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<DbClassesRating>)
}
