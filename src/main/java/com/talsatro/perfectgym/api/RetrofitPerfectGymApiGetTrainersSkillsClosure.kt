/*
 * Each call forwards the string and both long arguments unchanged, in order, to
 * service.getTrainersSkills and returns its Single.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexInstructorSkillGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTrainersSkillsClosure(private val service: Service) :
    (String, Long, Long) -> Single<ApiEnvelope<List<TorreRexInstructorSkillGoApiDto>>> by
    service::getTrainersSkills
