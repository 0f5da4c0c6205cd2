package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * Builds a per-company banners fetcher: load the max stored timestamp, call the API, then save
 * results; emptyList() is passed through unchanged.
 */
fun banners(api: PerfectGymApi, db: INewPerfectGymDb) = { company: CompanyI ->
        company.fetch(
                dbLoadParams = db::loadDbBannersMaxTimestamp,
                apiGet = api::getBanner,
                dbSaveData = db::saveDbBanners,
                emptyList()
        )
}

/**
 * Same load-fetch-save chain for companies, but keyed by token, so it can run before any company
 * is known.
 */
fun companies(api: PerfectGymApi, db: INewPerfectGymDb) = { token: TokenI ->
        token.fetch(
                dbLoadParams = db::loadDbCompaniesMaxTimestamp,
                apiGet = api::getCompanies,
                dbSaveData = db::saveDbCompanies,
                emptyList()
        )
}
