/*
 * Each call hands the LogInWithEmailParams unchanged to service.login and returns its Single of an
 * authorization envelope; no state is kept.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.LogInWithEmailParams
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiLoginWithEmailClosure(private val service: Service) :
    (LogInWithEmailParams) -> Single<ApiEnvelope<AccountAuthorizationGoApiDto>> by service::login
