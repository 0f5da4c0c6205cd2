/*
 * Builds a multi-company fetcher that gathers the data a classes list combines: companies, clubs
 * and favourite clubs, classes, class types and rating summaries, favourite classes, trainers and
 * favourite trainers, bookings, torreRex bookings and types, family members, and remote accounts.
 * The fourteen fetches share one API client and database and are joined by zip.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompaniesI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesMultipleCompanies
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypesMultipleCompanies
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.companies
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteClubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteTrainers
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexTypesMultipleCompanies
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainersMultipleCompanies
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * With fourteen sources, zip emits only after each one has produced an item for that round, and it
 * completes when the first source completes. A source that emits only once therefore caps the
 * stream at one combined result, and any single failure ends it. Results reach
 * mapFetchResultToUnit in list order, starting with accountFamilyMembers and ending with
 * remoteAccounts.
 */
fun classesListFetcher(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompaniesI.() =
                Observable.zip(
                        listOf(
                                accountFamilyMembers(api, db)(this),
                                companies(api, db)(this),
                                clubs(api, db)(this),
                                favouriteClubs(api, db)(this),
                                classesMultipleCompanies(api, db)(this),
                                classesTypesRatingSummaries(api, db)(this),
                                favouriteClasses(api, db)(this),
                                classesBookings(api, db)(this),
                                classesTypesMultipleCompanies(api, db)(this),
                                trainersMultipleCompanies(api, db)(this),
                                favouriteTrainers(api, db)(this),
                                torreRexBookings(api, db)(this),
                                torreRexTypesMultipleCompanies(api, db)(this),
                                remoteAccounts(api, db)(this)
                        )
                ) { list -> mapFetchResultToUnit(*list) }
