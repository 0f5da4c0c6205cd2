/*
 * Exposes Service.getBanner as a function of a String and two Longs, passing them through in order
 * and returning the Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.BannerGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetBannerClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<List<BannerGoApiDto>>> {
    override fun invoke(text: String, firstNumber: Long, secondNumber: Long): Single<ApiEnvelope<List<BannerGoApiDto>>> =
        service.getBanner(text, firstNumber, secondNumber)
}
