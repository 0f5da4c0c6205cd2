package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbTrackingServiceActivity

/**
 * Storage operations for DbTrackingServiceActivity rows.
 */
interface DbTrackingServiceActivityDao {
    fun loadMaxTimestamp(): qg.e_2<Long?>

    fun insertAll(trackingServicesActivities: List<DbTrackingServiceActivity>)

    fun clearDeleted()

    fun clear()
}
