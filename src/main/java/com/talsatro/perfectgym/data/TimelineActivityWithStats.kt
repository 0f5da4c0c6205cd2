/*
 * Pairs one activity's details with its list of stat rows.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class TimelineActivityWithStats(
    val activity: TimelineActivityDetails,
    val stats: List<DbTimelineActivityStat>
): Identifiable {
    /**
     * Taken from activity when the object is built; as a body property it is left out of the data
     * class equals and hashCode.
     */
    override val id: Long = activity.id
}
