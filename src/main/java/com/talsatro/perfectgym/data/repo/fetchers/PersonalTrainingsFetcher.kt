/*
 * Builds the personal training operations. Booking and cancelling each turn a trigger plus the
 * latest token into an API call, and the fetcher joins two fetch streams into one status. Each
 * function returns a receiver lambda, so the caller supplies the interface instance that holds the
 * input streams.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.BookPtI
import com.talsatro.perfectgym.data.repo.CancelPtI
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexTypes
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import com.talsatro.perfectgym.entitiesendpoint.utils.code
import io.reactivex.Observable
import app.model.requests.BookingStatus
import app.model.requests.DataFailure
import app.model.requests.Success
import rxutils.asLatestSource
import rxutils.combineLatestWithMaterializedI
import app.support.takeUntilSignal

/**
 * switchMapSingle disposes an unfinished booking call when a newer pair arrives, so only the
 * latest request can emit. The token must be non-null at this point, because the !! throws before
 * onErrorReturn applies.
 */
fun bookPT(api: PerfectGymApi): BookPtI.() -> Observable<BookingStatus> = {
    triggerS.takeUntilSignal(bookingParamS)
        .combineLatestWithMaterializedI(tokenS.asLatestSource())
        .switchMapSingle { (bookingParam, token) ->
            api.bookTorreRex(token!!, bookingParam)
                .map<BookingStatus> { response -> Success(response.torreRexBookingId) }
                // Errors become a DataFailure instead of ending the stream
                .onErrorReturn { DataFailure(it.message, it, it.code, false, null) }
        }
}

/**
 * Follows the same flow as bookPT, except that it sends the cancel parameters to the cancel
 * endpoint.
 */
fun cancelPT(api: PerfectGymApi): CancelPtI.() -> Observable<BookingStatus> = {
    triggerS.takeUntilSignal(cancelBookingParamS)
        .combineLatestWithMaterializedI(tokenS.asLatestSource())
        .switchMapSingle { (params, token) ->
            api.cancelTorreRex(token!!, params)
                .map<BookingStatus> { response -> Success(response.torreRexBookingId) }
                // The failure carries the id of the booking that was to be cancelled
                .onErrorReturn { DataFailure(it.message, it, it.code, false, params.torreRexBookingId) }
        }
}

/**
 * Nothing is emitted until both the bookings stream and the types stream have emitted once. After
 * that, each new result from either stream recomputes the status.
 */
fun ptFetcher(api: PerfectGymApi, db: INewPerfectGymDb): CompanyI.() -> Observable<BookingStatus> = {
    // Combines the partial fetch results into a single Unit result
    Observable.combineLatest(
        listOf(
            torreRexBookings(api, db).invoke(this),
            torreRexTypes(api, db).invoke(this)
        )
    ) { list -> mapFetchResultToUnit(*list) }
}
