/*
 * Declares the Room queries for trainer-club links: batch replace-on-conflict insert, full or
 * soft-deleted cleanup, lookup by club, and newest timestamp per company.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbTrainerClub
import io.reactivex.Maybe

@Dao
interface DbTrainerClubDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(trainers: List<DbTrainerClub>)

    @Query("DELETE FROM DbTrainerClub")
    fun clear()

    @Query("DELETE FROM DbTrainerClub WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbTrainerClub WHERE clubId = :clubId")
    fun load(clubId: Long): Maybe<List<DbTrainerClub>>

    @Query("SELECT MAX(timestamp) from DbTrainerClub where companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
