/*
 * Presents Service.getFeatureSettings as a (token, id) function, forwarding both values in order
 * and returning the Single of enveloped FeatureSettingGoApiDto list.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.FeatureSettingGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetFeatureSettingsClosure(private val service: Service)
    : (String, Long) -> Single<ApiEnvelope<List<FeatureSettingGoApiDto>>> {
    override operator fun invoke(token: String, id: Long) = service.getFeatureSettings(token, id)
}
