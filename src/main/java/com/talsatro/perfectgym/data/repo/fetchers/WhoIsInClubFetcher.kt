/*
 * Adapts the whoIsInClub helper into a fetcher that runs with a TokenI receiver.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetchers.utils.whoIsInClub
import io.reactivex.Observable

/**
 * The API is called only when the returned lambda is invoked.
 */
internal fun whoIsInClubFetcher(api: PerfectGymApi): TokenI.() -> Observable<BookingStatus> = {
    whoIsInClub(api)(this)
}
