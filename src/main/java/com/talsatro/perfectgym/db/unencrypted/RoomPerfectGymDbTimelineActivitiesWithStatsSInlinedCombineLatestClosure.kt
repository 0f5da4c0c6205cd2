/*
 * Attaches each timeline activity to the stats recorded for it, keeping the activities in their
 * input order.
 */
package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.TimelineActivityDetails
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import io.reactivex.functions.BiFunction

class RoomPerfectGymDbTimelineActivitiesWithStatsSInlinedCombineLatestClosure<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // Stats are grouped by activityId once, so each activity needs a single map lookup. For
        // example, stats with activityId 1, 1 and 2 and activities 1 and 3 give activity 1 two
        // stats and activity 3 an empty list; the stat for 2 is dropped.
        return (t2 as List<DbTimelineActivityStat>).groupBy { it.activityId }
                .let { statsMap ->
                    (t1 as List<TimelineActivityDetails>).map { activity ->
                        TimelineActivityWithStats(activity, statsMap[activity.id] ?: emptyList())
                    }
                } as R
    }
}
