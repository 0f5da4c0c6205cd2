/*
 * Declares the Room contract for the DbOpeningHoursExceptions table: a replace-on-conflict bulk
 * insert, the highest timestamp per company, a live per-club list that skips soft-deleted rows,
 * and two deletes.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbOpeningHoursException
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbOpeningHoursExceptionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(hours: List<DbOpeningHoursException>)

    /**
     * The Maybe holds no value when the company has no rows, because MAX then yields NULL.
     */
    @Query("SELECT MAX(timestamp) from DbOpeningHoursExceptions where companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    @Query("SELECT * FROM DbOpeningHoursExceptions WHERE clubId = :clubId AND isDeleted = 0")
    fun openingHoursExceptionsS(clubId: Long): Observable<List<DbOpeningHoursException>>

    @Query("DELETE FROM DbOpeningHoursExceptions WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE FROM DbOpeningHoursExceptions")
    fun clear()
}
