/*
 * Declares the activity configuration reads and writes: two list streams joined with tracking
 * service activities (one filtered by tracking service id), a batch insert, full and soft-deleted
 * clears, and the largest stored timestamp.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.DbActivityConfiguration
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbActivityConfigurationDao {
    fun activitiesConfigurationsForTrackingServiceIdS(trackingServiceId: Long): Observable<List<ActivityConfiguration>>

    fun activitiesConfigurationsS(): Observable<List<ActivityConfiguration>>

    fun insertAll(activityConfigurations: List<DbActivityConfiguration>)

    fun clear()

    fun clearDeleted()

    fun loadMaxTimestamp(): Maybe<Long>
}
