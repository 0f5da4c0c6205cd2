/*
 * Declares equipment storage: a club-filtered stream of non-deleted rows, a company-filtered
 * newest timestamp, a replacing bulk insert, and purges of soft-deleted or all rows.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbEquipment
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface DbEquipmentDao {

    @Query("SELECT * FROM DbEquipment WHERE clubId = :clubId AND isDeleted = 0")
    fun equipmentS(clubId: Long): Flowable<List<DbEquipment>>

    /**
     * There is no isDeleted filter here, so soft-deleted rows count toward the maximum.
     */
    @Query("SELECT MAX(timestamp) from DbEquipment where companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(equipment: List<DbEquipment>)

    @Query("DELETE FROM DbEquipment WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE FROM DbEquipment")
    fun clear()
}
