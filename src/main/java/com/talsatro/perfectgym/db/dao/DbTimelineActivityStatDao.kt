/*
 * Declares Room queries on DbTimelineActivityStat rows, which carry an isDeleted flag: reads skip
 * flagged rows, insertAll writes rows, and clearDeleted or clear remove them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbTimelineActivityStatDao {

    @Query("SELECT * FROM DbTimelineActivityStat WHERE activityId = :activityId AND isDeleted = 0")
    fun timelineActivityStatsForActivityS(activityId: Long): Observable<List<DbTimelineActivityStat>>

    @Query("SELECT * FROM dbTimelineActivityStat WHERE isDeleted = 0")
    fun timelineActivityStatsS(): Observable<List<DbTimelineActivityStat>>

    /**
     * Includes flagged rows; on an empty table MAX yields NULL, so the Maybe completes with no
     * value.
     */
    @Query("SELECT MAX(timestamp) from DbTimelineActivityStat")
    fun loadMaxTimestamp(): Maybe<Long>

    /**
     * A row whose primary key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(timelineActivities: List<DbTimelineActivityStat>)

    @Query("DELETE FROM DbTimelineActivityStat WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE FROM DbTimelineActivityStat")
    fun clear()
}
