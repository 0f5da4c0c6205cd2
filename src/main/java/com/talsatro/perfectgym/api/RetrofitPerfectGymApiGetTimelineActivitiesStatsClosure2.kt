/*
 * Converts one TimelineElementDetailGoApiDto into a DbTimelineActivityStat through its
 * asTimelineActivityStat extension, as a stateless singleton function object holding no state.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementDetailGoApiDto

internal object RetrofitPerfectGymApiGetTimelineActivitiesStatsClosure2 : (TimelineElementDetailGoApiDto) -> DbTimelineActivityStat {
    override fun invoke(dto: TimelineElementDetailGoApiDto): DbTimelineActivityStat = dto.asTimelineActivityStat()
}
