/*
 * Declares insert, purge of flagged rows, full clear and newest-timestamp lookup for tracking
 * service connection rows.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbTrackingServiceConnection
import io.reactivex.Maybe

interface DbTrackingServiceConnectionDao {
    fun loadMaxTimestamp(): Maybe<Long>

    fun insertAll(trackingServicesConnections: List<DbTrackingServiceConnection>)

    fun clearDeleted()

    fun clear()
}
