/*
 * Forwards a token and UnregisterDeviceParams unchanged to service.unregisterDevice, exposing it
 * as a two-argument function value that returns the service's Completable.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.UnregisterDeviceParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiUnregisterDeviceForFirebaseClosure(private val service: Service) :
    (String, UnregisterDeviceParams) -> Completable {

    override fun invoke(token: String, params: UnregisterDeviceParams): Completable =
        service.unregisterDevice(token, params)
}
