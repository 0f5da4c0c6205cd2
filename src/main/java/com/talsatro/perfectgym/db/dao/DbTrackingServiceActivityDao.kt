/*
 * Declares insert, purge, clear and newest-timestamp operations for tracking service activity
 * rows; none of them returns the rows.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbTrackingServiceActivity
import io.reactivex.Maybe

interface DbTrackingServiceActivityDao {
    fun loadMaxTimestamp(): Maybe<Long>

    fun insertAll(trackingServicesActivities: List<DbTrackingServiceActivity>)

    fun clearDeleted()

    fun clear()
}
