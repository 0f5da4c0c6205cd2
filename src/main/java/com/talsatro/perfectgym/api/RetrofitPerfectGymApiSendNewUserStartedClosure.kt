/*
 * Exposes service.startApplication, under a different name, as a function from token to
 * Completable.
 */
package com.talsatro.perfectgym.api

import io.reactivex.Completable

internal class RetrofitPerfectGymApiSendNewUserStartedClosure(private val service: Service) : (String) -> Completable {

    override fun invoke(token: String): Completable = service.startApplication(token)
}
