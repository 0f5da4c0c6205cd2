package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import sh.s_2

/**
 * Builds a per-company banners fetcher: load the max stored timestamp, call the API, then save
 * results; s_2.X is passed through unchanged.
 */
fun banners(api: PerfectGymApi, db: INewPerfectGymDb) = { company: CompanyI ->
        company.fetch(
                timestampFunction = db::loadDbBannersMaxTimestamp,
                apiFunction = api::getBanner,
                saveFunction = db::saveDbBanners,
                s_2.X
        )
}

/**
 * Same load-fetch-save chain for companies, but keyed by token, so it can run before any company
 * is known.
 */
fun companies(api: PerfectGymApi, db: INewPerfectGymDb) = { token: TokenI ->
        token.fetch(
                timestampFunction = db::loadDbCompaniesMaxTimestamp,
                apiFunction = api::getCompanies,
                saveFunction = db::saveDbCompanies,
                s_2.X
        )
}
