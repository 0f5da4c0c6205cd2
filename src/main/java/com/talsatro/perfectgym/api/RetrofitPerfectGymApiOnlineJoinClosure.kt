/*
 * Each call forwards both string arguments, in order, to service.onlineJoin and returns its Single
 * unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.OnlineJoiningGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiOnlineJoinClosure(private val service: Service) :
    (String, String) -> Single<ApiEnvelope<OnlineJoiningGoApiDto>> by service::onlineJoin
