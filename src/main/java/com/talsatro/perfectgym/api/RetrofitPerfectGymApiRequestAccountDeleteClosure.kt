/*
 * Exposes service.requestAccountDelete as a one-argument function from token to Completable.
 */
package com.talsatro.perfectgym.api

import io.reactivex.Completable

internal class RetrofitPerfectGymApiRequestAccountDeleteClosure(private val service: Service) : (String) -> Completable {

    override fun invoke(token: String): Completable = service.requestAccountDelete(token)
}
