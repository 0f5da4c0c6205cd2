/*
 * Builds a fetcher over several companies at once that gathers eleven kinds of class data: family
 * members, bookings, participants, ratings, tags, type tags, class types, rating summaries,
 * visits, favourites and classes. Two of the sources are multiple-companies variants. All eleven
 * are joined with zip, so the caller sees one combined result for each round of emissions.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompaniesI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesMultipleCompanies
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesParticipants
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesRatings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTags
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypeTags
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypesMultipleCompanies
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesVisits
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * The receiver is a CompaniesI, and each factory here accepts it, including accountFamilyMembers,
 * which the account settings fetcher calls with a TokenI. Zip buffers items from faster sources
 * until all eleven have emitted, so the slowest fetch sets the pace. The array passed to
 * mapFetchResultToUnit follows list order.
 */
fun classesFetcher(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompaniesI.() =
                Observable.zip(
                        listOf(
                                accountFamilyMembers(api, db)(this),
                                classesBookings(api, db)(this),
                                classesParticipants(api, db)(this),
                                classesRatings(api, db)(this),
                                classesTags(api, db)(this),
                                classesTypeTags(api, db)(this),
                                classesTypesMultipleCompanies(api, db)(this),
                                classesTypesRatingSummaries(api, db)(this),
                                classesVisits(api, db)(this),
                                favouriteClasses(api, db)(this),
                                classesMultipleCompanies(api, db)(this)
                        )
                ) { list -> mapFetchResultToUnit(*list) }
