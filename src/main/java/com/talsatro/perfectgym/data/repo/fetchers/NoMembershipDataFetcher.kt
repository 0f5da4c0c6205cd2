/*
 * Merges fifteen per-resource observables for a TokenI receiver and reduces their results here
 * rather than in mapFetchResultToUnit. When every latest value is a Success, it emits a Success
 * wrapping only the remote accounts list. Otherwise it emits a DataFailure built from the first
 * failure. Results keep list order throughout, which the index lookup relies on.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import app.model.requests.DataFailure
import app.model.requests.Success
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.perfectgym.data.repo.fetchers.utils.activitiesConfigurations
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTags
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypeTags
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.companies
import com.talsatro.perfectgym.data.repo.fetchers.utils.goals
import com.talsatro.perfectgym.data.repo.fetchers.utils.goalsProgress
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.perfectgym.data.repo.fetchers.utils.timelineActivities
import com.talsatro.perfectgym.data.repo.fetchers.utils.timelineActivitiesStats
import com.talsatro.perfectgym.data.repo.fetchers.utils.trackingServices
import com.talsatro.perfectgym.data.repo.fetchers.utils.trackingServicesActivities
import com.talsatro.perfectgym.data.repo.fetchers.utils.trackingServicesConnections
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * The index 9 used below is tied to this list's order: remoteAccounts is the tenth of fifteen
 * entries. Adding or moving an entry above it would make the cast read another source's data. The
 * combiner runs again whenever any source emits, so a later failure from any source replaces an
 * earlier Success.
 */
internal fun noMembershipFetcher(
        api: PerfectGymApi,
        db: INewPerfectGymDb
): TokenI.() -> Observable<BookingStatus> = {
    Observable.combineLatest(listOf(
            accountFamilyMembers(api, db)(this),
            activitiesConfigurations(api, db)(this),
            classesTags(api, db)(this),
            classesTypesRatingSummaries(api, db)(this),
            classesTypeTags(api, db)(this),
            clubs(api, db)(this),
            companies(api, db)(this),
            goals(api, db)(this),
            goalsProgress(api, db)(this),
            remoteAccounts(api, db)(this),
            timelineActivities(api, db)(this),
            timelineActivitiesStats(api, db)(this),
            trackingServices(api, db)(this),
            trackingServicesActivities(api, db)(this),
            trackingServicesConnections(api, db)(this)
    )) { list: Array<Any> ->
        mapFetchNoMembershipResult(list, successMapping = { data ->
            // index 9 holds the result of remoteAccounts
            data[9] as List<DbRemoteAccount>
        })
    }
}

/**
 * Splits the combined results into failures and successes. successMapping receives the unwrapped
 * data of every source, indexed exactly like results.
 */
private fun mapFetchNoMembershipResult(
        results: Array<Any>,
        errorMapping: (List<DataFailure>) -> BookingStatus = defaultNoMembershipErrorMapping,
        successMapping: (List<Any?>) -> Any
): BookingStatus {
    // Failures keep source order, so the default mapping reports the earliest failing source in
    // the list. For example, with failures at indexes 3 and 7, index 3's failure is reported.
    val errors = results.filterIsInstance<DataFailure>()
    return if (errors.isEmpty()) {
        // Every element that is not a DataFailure must be a Success. Any other type makes this
        // cast throw inside the combiner, which ends the stream with an error.
        val scrappedResults = results.map { (it as Success).data }
        Success(successMapping(scrappedResults))
    } else {
        errorMapping(errors)
    }
}

// Reports the first failure with its last property cleared
private val defaultNoMembershipErrorMapping: (List<DataFailure>) -> BookingStatus = { failures ->
    val (error, message, code, cause) = failures[0]
    DataFailure(error, message, code, cause, null)
}
