package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbGoalProgress
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Room DAO for goal progress rows. Reads follow the same "newest goal" rule as the goal query:
 * highest startDate among non-deleted goals.
 */
@Dao
interface DbGoalProgressDao {
    /**
     * Inserts [goalsProgresses] into database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(goalsProgresses: List<DbGoalProgress>)

    /**
     * Returns all goal progresses related to the newest goal
     */
    @Query(
        """SELECT * FROM DbGoalProgress
            WHERE goalId = (
                SELECT DbGoal.id FROM DbGoal
                WHERE isDeleted = 0
                ORDER BY startDate DESC LIMIT 1)
            AND isDeleted = 0"""
    )
    fun goalProgressesS(): Observable<List<DbGoalProgress>>

    /**
     * Deletes DbGoalProgress table
     */
    @Query("DELETE FROM DbGoalProgress")
    fun clear()

    /**
     * Deletes DbGoalProgress rows marked as deleted
     */
    @Query("DELETE FROM DbGoalProgress WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * Get max timestamp from [DbGoalProgress] table
     */
    @Query("SELECT MAX(timestamp) from DbGoalProgress")
    fun loadMaxTimestamp(): Maybe<Long>
}
