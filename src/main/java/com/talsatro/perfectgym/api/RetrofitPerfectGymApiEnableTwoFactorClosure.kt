/*
 * Forwards the same TwoFactorCodeParams as the log-in variant to the receiver's enableTwoFactor,
 * but yields only a Completable, so no authorization DTO comes back.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.TwoFactorCodeParams

import io.reactivex.Completable

internal class RetrofitPerfectGymApiEnableTwoFactorClosure(
        private val receiver: Any,
) : (String, TwoFactorCodeParams) -> Completable {

    /**
     * The Service cast is checked on each call.
     */
    override fun invoke(token: String, params: TwoFactorCodeParams): Completable =
            (receiver as Service).enableTwoFactor(token, params)
}
