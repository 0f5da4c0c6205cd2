/*
 * Exposes service.resetPassword as a one-argument function. Only the
 * RequestPasswordResetLinkParams are sent, with no token, and the Completable is returned
 * unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.RequestPasswordResetLinkParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiResetPasswordClosure(private val service: Service) :
    (RequestPasswordResetLinkParams) -> Completable {

    override fun invoke(params: RequestPasswordResetLinkParams): Completable = service.resetPassword(params)
}
