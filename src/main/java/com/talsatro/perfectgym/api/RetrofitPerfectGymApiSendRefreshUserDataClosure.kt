/*
 * Exposes service.refreshUserData as a one-argument function from token to the service's
 * Completable.
 */
package com.talsatro.perfectgym.api

import io.reactivex.Completable

internal class RetrofitPerfectGymApiSendRefreshUserDataClosure(private val service: Service) : (String) -> Completable {

    override fun invoke(token: String): Completable = service.refreshUserData(token)
}
