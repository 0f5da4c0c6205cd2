/*
 * Wraps service.registerDevice as a two-argument function value. The token and
 * RegisterDeviceParams are forwarded unchanged, and the Single of the enveloped
 * RegisterDeviceGoApiDto is returned as the service produced it.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.RegisterDeviceParams
import com.talsatro.perfectgym.entitiesendpoint.responses.RegisterDeviceGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiRegisterDeviceForFirebaseClosure(private val service: Service) :
    (String, RegisterDeviceParams) -> Single<ApiEnvelope<RegisterDeviceGoApiDto>> {

    override fun invoke(token: String, params: RegisterDeviceParams): Single<ApiEnvelope<RegisterDeviceGoApiDto>> =
        service.registerDevice(token, params)
}
