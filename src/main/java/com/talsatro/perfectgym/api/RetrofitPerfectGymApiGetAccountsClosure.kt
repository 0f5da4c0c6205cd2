/*
 * Passes the String and Long straight to service.getAccounts and returns the Single of enveloped
 * account DTOs.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.AccountGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetAccountsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<AccountGoApiDto>>> by service::getAccounts
