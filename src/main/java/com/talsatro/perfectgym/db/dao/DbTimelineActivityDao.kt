/*
 * Declares the Room DAO contract for timeline activities, implemented by
 * DbTimelineActivityDao_DB_Impl; both detail queries join each activity to its DbTrackingService
 * row and keep only rows with isDeleted = 0.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbTimelineActivity
import com.talsatro.perfectgym.data.TimelineActivityDetails
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbTimelineActivityDao {

    /**
     * Completes without emitting when the table is empty, since MAX then returns NULL.
     */
    @Query("SELECT MAX(timestamp) from DbTimelineActivity")
    fun loadMaxTimestamp(): Maybe<Long>

    /**
     * A row with a clashing key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(timelineActivities: List<DbTimelineActivity>)

    @Query("DELETE FROM DbTimelineActivity")
    fun clear()

    @Query("DELETE FROM DbTimelineActivity WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * LIMIT 1 caps the list at one entry; returning a list lets an unknown or deleted id emit an
     * empty list instead of an error.
     */
    @Query(
        """
        SELECT 
            DbTimelineActivity.id,
            activityType,
            DbTrackingService.type as serviceType,
            DbTrackingService.logoUrl as serviceLogoUrl,
            DbTrackingService.color as serviceColor,
            startDate
            FROM DbTimelineActivity
            JOIN DbTrackingService
                ON DbTrackingService.id = trackingServiceId
                WHERE DbTimelineActivity.id = :id
                AND DbTimelineActivity.isDeleted = 0
            LIMIT 1
            """
    )
    fun timelineActicityDetailsForIdS(id: Long): Observable<List<TimelineActivityDetails>>

    /**
     * Newest start date first; startDate is stored as text, so this is string order.
     */
    @Query(
        """
        SELECT 
            DbTimelineActivity.id,
            activityType,
            DbTrackingService.type as serviceType,
            DbTrackingService.logoUrl as serviceLogoUrl,
            DbTrackingService.color as serviceColor,
            startDate
            FROM DbTimelineActivity
            JOIN DbTrackingService ON DbTrackingService.id = trackingServiceId
                WHERE DbTimelineActivity.isDeleted = 0
                AND activityType IN (:activityTypes)
            ORDER BY DbTimelineActivity.startDate DESC"""
    )
    fun timelineActivityDetailsS(
        activityTypes: List<String>,
    ): Observable<List<TimelineActivityDetails>>
}
