/*
 * Declares the Room DAO for DbUrl: a live list of a club's undeleted URLs, the newest timestamp
 * per company, insert-or-replace of a batch, and deletes of flagged rows or of every row.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbUrl
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbUrlDao {

    @Query("SELECT * FROM DbUrl WHERE clubId = :clubId AND isDeleted = 0")
    fun urlS(clubId: Long): Observable<List<DbUrl>>

    @Query("SELECT MAX(timestamp) from DbUrl where companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(urls: List<DbUrl>)

    @Query("DELETE FROM DbUrl WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE FROM DbUrl")
    fun clear()
}
