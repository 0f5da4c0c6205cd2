package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.getFromApi

// Returns a fetcher bound to api, run with the token it is invoked on.
fun whoIsInClub(
        api: PerfectGymApi
) = fun TokenI.() = getFromApi(
        apiGet = api::getWhoIsInClubCount,
        emptyItem = emptyList()
)
