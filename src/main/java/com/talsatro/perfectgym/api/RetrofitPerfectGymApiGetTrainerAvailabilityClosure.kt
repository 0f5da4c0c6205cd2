package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBlockGoApiDto
import io.reactivex.Single

/**
 * Each call forwards all five arguments, in order, to service.getTorreRexBlocks; no state
 * is kept between calls.
 */
internal class RetrofitPerfectGymApiGetTrainerAvailabilityClosure(private val service: Service) :
    (String, Long, Long, String, String) -> Single<ApiEnvelope<List<TorreRexBlockGoApiDto>>> by
    service::getTorreRexBlocks
