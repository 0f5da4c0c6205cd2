/*
 * Converts one TimelineElementGoApiDto into a DbTimelineActivity through its asTimelineActivity
 * extension, as a stateless singleton function object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTimelineActivity
import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementGoApiDto

internal object RetrofitPerfectGymApiGetTimelineActivitiesClosure2 : (TimelineElementGoApiDto) -> DbTimelineActivity {
    override fun invoke(dto: TimelineElementGoApiDto): DbTimelineActivity = dto.asTimelineActivity()
}
