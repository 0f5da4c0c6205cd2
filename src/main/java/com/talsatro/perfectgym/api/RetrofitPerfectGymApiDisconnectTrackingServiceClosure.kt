/*
 * Presents the receiver's disconnectTrackingService as a two-argument function value that forwards
 * the token and DisconnectServiceParams and returns the resulting Completable untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.DisconnectServiceParams

import io.reactivex.Completable

internal class RetrofitPerfectGymApiDisconnectTrackingServiceClosure(
        private val receiver: Any,
) : (String, DisconnectServiceParams) -> Completable {

    /**
     * The cast runs on each invoke; a receiver that is not a Service fails with ClassCastException
     * at this point.
     */
    override fun invoke(token: String, params: DisconnectServiceParams): Completable =
            (receiver as Service).disconnectTrackingService(token, params)
}
