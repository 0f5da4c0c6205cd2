/*
 * Adapts Service.updateActivityConfiguration into a function of the bearer value and param;
 * RetrofitPerfectGymApi converts its Completable into EmptyResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ServiceActivityConfigurationParam
import io.reactivex.Completable

internal class RetrofitPerfectGymApiUpdateActivityConfigurationClosure(
    private val service: Service
) : (String, ServiceActivityConfigurationParam) -> Completable {
    override fun invoke(id: String, param: ServiceActivityConfigurationParam) =
        service.updateActivityConfiguration(id, param)
}
