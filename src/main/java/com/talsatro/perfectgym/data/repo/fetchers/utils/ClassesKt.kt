/*
 * Builds fetcher functions for class-related data: each top-level function captures the API client
 * and encrypted database, then returns an anonymous extension function whose receiver (company,
 * token, remote account or set of companies) is in scope when the unqualified fetch call is
 * resolved. Every returned function passes fetch three values in the same order: one built from
 * db, one from api, and one from db again. These are either bound references or closure objects.
 * The single-receiver variants add emptyList() as a fourth argument, while the two CompaniesI
 * variants omit it. Nothing reaches the network or database until a returned function is invoked
 * with its receiver.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompaniesI
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * The bound references capture these db and api instances when the fetcher is created, so every
 * later call uses them.
 */
fun classes(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(db::loadDbClassesMaxTimestamp, api::getClasses, db::saveDbClasses, emptyList())

/**
 * Closure objects take the place of bound references here; the first and third are built from db
 * and the second from api, and that order must match fetch's parameters.
 */
fun classesTypesRatingSummaries(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() = fetch(
                ClassesClassesTypesRatingSummariesClosure1x1(db),
                ClassesClassesTypesRatingSummariesClosure1x2(api),
                ClassesClassesTypesRatingSummariesClosure1x3(db),
                emptyList()
        )

fun classesTypeTags(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() = fetch(
                ClassesClassesTypeTagsClosure1x1(db),
                ClassesClassesTypeTagsClosure1x2(api),
                ClassesClassesTypeTagsClosure1x3(db),
                emptyList()
        )

/**
 * A RemoteAccountI receiver ties this fetch to an account rather than a company or token.
 */
fun classesParticipants(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(db::loadDbClassesParticipantsMaxTimestamp, api::getClassesParticipants, db::saveDbClassesParticipants, emptyList())

fun classesVisits(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                ClassesClassesVisitsClosure1x1(db),
                ClassesClassesVisitsClosure1x2(api),
                ClassesClassesVisitsClosure1x3(db),
                emptyList()
        )

/**
 * Unlike the single-company fetchers, this one passes no fourth argument, so fetch falls back to
 * its own default for that parameter. Adding emptyList() here would change behaviour for every company
 * in the set.
 */
fun classesMultipleCompanies(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompaniesI.() = fetch(db::loadDbClassesMaxTimestamp, api::getClasses, db::saveDbClasses)

/**
 * The three closures here are separate classes from the single-company ones that classesTypes uses
 * below.
 */
fun classesTypesMultipleCompanies(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompaniesI.() = fetch(
                ClassesClassesTypesMultipleCompaniesClosure1x1(db),
                ClassesClassesTypesMultipleCompaniesClosure1x2(api),
                ClassesClassesTypesMultipleCompaniesClosure1x3(db)
        )

fun classesBookings(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(db::loadDbClassBookingsMaxTimestamp, api::getClassesBookings, db::saveDbClassBookings, emptyList())

/**
 * This mixes a bound reference in the first position with closure objects in the other two.
 */
fun classesRatings(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                db::loadDbClassesRatingMaxTimestamp,
                ClassesClassesRatingsClosure1x2(api),
                ClassesClassesRatingsClosure1x3(db),
                emptyList()
        )

fun classesTags(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() = fetch(
                ClassesClassesTagsClosure1x1(db),
                ClassesClassesTagsClosure1x2(api),
                ClassesClassesTagsClosure1x3(db),
                emptyList()
        )

/**
 * This is the CompanyI counterpart of classesTypesMultipleCompanies and passes emptyList() as its
 * fourth argument.
 */
fun classesTypes(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                ClassesClassesTypesClosure1x1(db),
                ClassesClassesTypesClosure1x2(api),
                ClassesClassesTypesClosure1x3(db),
                emptyList()
        )

/**
 * This follows the same closure pattern, with a RemoteAccountI receiver.
 */
fun favouriteClasses(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                ClassesFavouriteClassesClosure1x1(db),
                ClassesFavouriteClassesClosure1x2(api),
                ClassesFavouriteClassesClosure1x3(db),
                emptyList()
        )
