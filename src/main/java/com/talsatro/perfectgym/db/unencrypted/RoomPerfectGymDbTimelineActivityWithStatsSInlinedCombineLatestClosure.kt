/*
 * Combines a single timeline activity with a stats list, wrapped in a ValueHolder so that a
 * missing activity can be emitted.
 */
package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.TimelineActivityDetails
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import app.support.ValueHolder
import io.reactivex.functions.BiFunction

class RoomPerfectGymDbTimelineActivityWithStatsSInlinedCombineLatestClosure<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // Only the first activity is used, and an empty list gives ValueHolder(null). The stats
        // list is attached as given, without filtering by activity id.
        return ((t1 as List<TimelineActivityDetails>)).firstOrNull()?.let {
            TimelineActivityWithStats(it, t2 as List<DbTimelineActivityStat>)
        }.let(::ValueHolder) as R
    }
}
