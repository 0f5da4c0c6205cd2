/*
 * Forwards a token and SelectMembershipContextParams to service.selectRemoteAccount, which is
 * named differently from this class. The outcome arrives as a Completable with no result value.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.SelectMembershipContextParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiSelectRemoteAccountClosure(private val service: Service) :
    (String, SelectMembershipContextParams) -> Completable {

    override fun invoke(token: String, params: SelectMembershipContextParams): Completable =
        service.selectRemoteAccount(token, params)
}
