/*
 * Declares the Room access contract for DbAccount rows: bulk deletes, a replace-on-conflict bulk
 * insert, and reads of the first non-deleted account, either once as a Single or live as an
 * Observable.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbAccount
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.Observable

@Dao
interface DbAccountDao {

    @Query("DELETE FROM DbAccount")
    fun clear()

    @Query("DELETE FROM DbAccount WHERE isDeleted = 1")
    fun clearDeleted()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<DbAccount>)

    @Query("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1")
    fun loadUserAccountS(): Single<List<DbAccount>>

    @Query("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1")
    fun userAccountS(): Observable<List<DbAccount>>

    /**
     * Covers every row, including those flagged deleted, and yields no value when the table is
     * empty.
     */
    @Query("SELECT MAX(timestamp) from DbAccount")
    fun loadMaxTimestamp(): Maybe<Long>
}
