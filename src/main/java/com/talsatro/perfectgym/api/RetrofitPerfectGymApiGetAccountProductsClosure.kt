/*
 * Invoking this calls service.getAccountProducts with the same String and Long and returns its
 * Single of an enveloped DTO list.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.AccountProductGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetAccountProductsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<AccountProductGoApiDto>>> by service::getAccountProducts
