/*
 * Each call passes one string to service.getWhoIsInClubCount, whose envelope carries a list of
 * count DTOs.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubWhoIsInCountGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetWhoIsInClubCountClosure(private val service: Service) :
    (String) -> Single<ApiEnvelope<List<ClubWhoIsInCountGoApiDto>>> by service::getWhoIsInClubCount
