/*
 * Holds the activities timeline's state and the events it sends back. ActivitiesState carries the
 * rows, the busy flag, the filter flag and the units, and ActivitiesEvent carries the three user
 * actions.
 */
package app.activities

import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.UnitSystem

/** One stat of an activity (its type, such as "Duration" or "Distance", and its value): the stored stat row. */
typealias ActivityStatItem = DbTimelineActivityStat

/** The activities timeline: the member's activities (newest first), whether they load, whether a type filter hides some. */
data class ActivitiesState(
    val items: List<TimelineActivityWithStats>,
    val isBusy: Boolean,
    val hasFilters: Boolean,
    val units: UnitSystem
)

/** What the activities timeline sends: the filter asked for, a refresh pulled, an activity tapped. */
sealed class ActivitiesEvent {
    object ShowFilter : ActivitiesEvent()
    object Refresh : ActivitiesEvent()
    /**
     * Only the tapped activity's id travels; the other two events are single objects with no data.
     */
    data class OpenActivity(val activityId: Long) : ActivitiesEvent()
}
