/*
 * Stateless singleton that maps one BannerGoApiDto to a DbBanner through asBanner.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbBanner
import com.talsatro.perfectgym.entitiesendpoint.responses.BannerGoApiDto

internal object RetrofitPerfectGymApiGetBannerClosure2 : (BannerGoApiDto) -> DbBanner {
    override fun invoke(dto: BannerGoApiDto): DbBanner = dto.asBanner()
}
