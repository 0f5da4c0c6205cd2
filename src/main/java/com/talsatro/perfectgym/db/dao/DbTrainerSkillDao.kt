/*
 * Declares the Room access for trainer skill rows: REPLACE inserts, full or deleted-only clears, a
 * live Observable of a company's undeleted skills and a Maybe with the company's newest timestamp.
 * The SQL in each annotation is what the implementing class runs.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbTrainerSkill
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbTrainerSkillDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(skills: List<DbTrainerSkill>)

    @Query("DELETE FROM DbTrainerSkill")
    fun clear()

    @Query("DELETE FROM DbTrainerSkill WHERE isDeleted =1")
    fun clearDeleted()

    @Query("SELECT * FROM DbTrainerSkill WHERE companyId = :companyId AND isDeleted = 0")
    fun trainerSkillsInCompanyS(companyId: Long): Observable<List<DbTrainerSkill>>

    @Query("SELECT MAX(timestamp) FROM DbTrainerSkill WHERE  companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

}
