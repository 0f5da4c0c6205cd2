/*
 * Declares the Room contract for tracking services: upserts, full and soft-deleted purges, and the
 * newest timestamp. It also declares live queries that join each non-deleted service to its
 * connection row. The two read queries share one SQL body, and the per-id query appends its filter
 * to that body's WHERE clause.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbTrackingService
import com.talsatro.perfectgym.data.TrackingService
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbTrackingServiceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(trackingServices: List<DbTrackingService>)

    @Query("DELETE FROM DbTrackingService")
    fun clear()

    @Query("SELECT MAX(timestamp) from DbTrackingService")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query(TRACKING_SERVICE_QUERY_STRING)
    fun trackingServicesS(): Observable<List<TrackingService>>

    @Query(TRACKING_SERVICE_QUERY_STRING + TRACKING_SERVICE_FOR_ID_QUERY_STRING)
    fun trackingServiceForIdS(trackingServiceId: Long): Observable<TrackingService>

    @Query("DELETE FROM DbTrackingService WHERE isDeleted = 1")
    fun clearDeleted()
}

private const val TRACKING_SERVICE_COLUMNS = """
        DbTrackingService.id,
        type,
        description,
        authMethod,
        authUrl,
        redirectUrl,
        color,
        iconUrl,
        logoUrl,
        isConnected,
        DbTrackingServiceConnection.id as connectionId
    """
/**
 * The LEFT JOIN keeps services that have no connection row, giving them NULL isConnected and
 * connectionId. A service with several connections yields one row per connection.
 */
private const val TRACKING_SERVICE_QUERY_STRING = """SELECT
        $TRACKING_SERVICE_COLUMNS
        FROM DbTrackingService
        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId
        WHERE DbTrackingService.isDeleted = 0"""
/**
 * The leading space and the AND only work because the base string ends in a WHERE clause.
 */
private const val TRACKING_SERVICE_FOR_ID_QUERY_STRING = """ AND DbTrackingService.id = :trackingServiceId
        """
