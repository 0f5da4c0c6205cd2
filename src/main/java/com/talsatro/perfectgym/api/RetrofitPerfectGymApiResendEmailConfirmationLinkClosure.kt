/*
 * Wraps service.resendEmailConfirmationLink as a two-argument function value, passing the token
 * and params straight through and returning the resulting Completable unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ResendEmailConfirmationLinkParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiResendEmailConfirmationLinkClosure(private val service: Service) :
    (String, ResendEmailConfirmationLinkParams) -> Completable {

    override fun invoke(token: String, params: ResendEmailConfirmationLinkParams): Completable =
        service.resendEmailConfirmationLink(token, params)
}
