package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbTrackingServiceConnection

/**
 * Storage operations for DbTrackingServiceConnection rows.
 */
interface DbTrackingServiceConnectionDao {
    fun loadMaxTimestamp(): qg.e_2<Long?>

    fun insertAll(trackingServicesConnections: List<DbTrackingServiceConnection>)

    fun clearDeleted()

    fun clear()
}
