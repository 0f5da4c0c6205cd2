/*
 * Binds the receiver's discoverRemoteAccount call to a (token, ApiDiscoverRemoteAccountsParams)
 * function that returns its Completable as is.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ApiDiscoverRemoteAccountsParams

import io.reactivex.Completable

internal class RetrofitPerfectGymApiDiscoverRemoteAccountClosure(
        private val receiver: Any,
) : (String, ApiDiscoverRemoteAccountsParams) -> Completable {

    /**
     * The Any-typed receiver must be a Service, since the cast is checked on every invocation and
     * throws ClassCastException otherwise.
     */
    override fun invoke(token: String, params: ApiDiscoverRemoteAccountsParams): Completable =
            (receiver as Service).discoverRemoteAccount(token, params)
}
