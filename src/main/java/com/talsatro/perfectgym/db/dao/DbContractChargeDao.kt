/*
 * Declares the DbContractCharge queries Room serves: a stream of charges not flagged as deleted,
 * the largest stored timestamp, removal of flagged rows or of every row, and a bulk insert that
 * replaces rows on conflict.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbContractCharge
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface DbContractChargeDao {

    @Query("SELECT * FROM DbContractCharge WHERE isDeleted = 0")
    fun contractChargesS(): Flowable<List<DbContractCharge>>

    @Query("SELECT MAX(timestamp) from DbContractCharge")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("DELETE FROM DbContractCharge WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE FROM DbContractCharge")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contractCharges: List<DbContractCharge>)
}
