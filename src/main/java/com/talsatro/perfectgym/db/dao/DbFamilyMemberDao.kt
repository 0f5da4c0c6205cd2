/*
 * Room queries for family members: batch upsert, a live per-company list of current, non-deleted
 * members, the newest timestamp across all companies, and purges.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbFamilyMember
import io.reactivex.Maybe
import io.reactivex.Observable
import java.time.Instant

@Dao
interface DbFamilyMemberDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(members: List<DbFamilyMember>)

    /**
     * SQLite's postfix ISNULL keeps members with no dateUntil. A dateUntil equal to now is already
     * excluded.
     */
    @Query("""
           SELECT *
           FROM DbFamilyMember 
           WHERE 
             companyId = :companyId AND
             isDeleted = 0 AND 
             (dateUntil ISNULL OR dateUntil > :now)""")
    fun load(companyId: Long, now: Instant): Observable<List<DbFamilyMember>>

    @Query("SELECT MAX(timestamp) from DbFamilyMember")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("DELETE FROM DbFamilyMember WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE FROM DbFamilyMember")
    fun clear()

}
