/*
 * Builds factories that capture a PerfectGymApi and an INewPerfectGymDb and return a
 * receiver-bound lambda. Calling that lambda calls fetch with four arguments in a fixed order: a
 * database read of a maximum timestamp, an api read, a database save, and an empty list. Nothing
 * is fetched or saved when a factory is called. The api and database are used only when the
 * returned lambda runs on a CompanyI, TokenI or RemoteAccountI. Later factories fill some or all
 * of those slots with closure objects built from api or db instead of method references.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * Uses the loadDbUrlsMaxTimestamp, getUrls and saveDbUrls references directly, while urls below
 * fills the same slots with closure objects.
 */
fun clubUrls(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                db::loadDbUrlsMaxTimestamp,
                api::getUrls,
                db::saveDbUrls,
                emptyList()
        )

/**
 * This is the only factory bound to TokenI, so its lambda needs a token receiver rather than a
 * company.
 */
fun clubs(api: PerfectGymApi, db: INewPerfectGymDb) = fun TokenI.() =
        fetch(
                db::loadDbClubsMaxTimestamp,
                api::getClubs,
                db::saveDbClubs,
                emptyList()
        )

fun clubsLimits(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                db::loadDbClubLimitsMaxTimestamp,
                api::getClubsLimits,
                db::saveDbClubsLimits,
                emptyList()
        )

fun clubsPhotos(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                db::loadDbClubsPhotosMaxTimestamp,
                api::getClubsPhotos,
                db::saveDbClubsPhotos,
                emptyList()
        )

fun contacts(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                db::loadDbContactsMaxTimestamp,
                api::getContacts,
                db::saveDbContacts,
                emptyList()
        )

/**
 * The timestamp slot is a direct db reference, but the api and save slots are closures over api
 * and db.
 */
fun equipment(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                db::loadDbEquipmentMaxTimestamp,
                ClubsEquipmentClosure1x2(api),
                ClubsEquipmentClosure1x3(db),
                emptyList()
        )

/**
 * Bound to RemoteAccountI, so it runs per account, and all three callable slots are closures.
 */
fun favouriteClubs(api: PerfectGymApi, db: INewPerfectGymDb) = fun RemoteAccountI.() =
        fetch(
                ClubsFavouriteClubsClosure1x1(db),
                ClubsFavouriteClubsClosure1x2(api),
                ClubsFavouriteClubsClosure1x3(db),
                emptyList()
        )

fun openingHours(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                ClubsOpeningHoursClosure1x1(db),
                ClubsOpeningHoursClosure1x2(api),
                ClubsOpeningHoursClosure1x3(db),
                emptyList()
        )

fun openingHoursExceptions(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                ClubsOpeningHoursExceptionsClosure1x1(db),
                ClubsOpeningHoursExceptionsClosure1x2(api),
                ClubsOpeningHoursExceptionsClosure1x3(db),
                emptyList()
        )

fun urls(api: PerfectGymApi, db: INewPerfectGymDb) = fun CompanyI.() =
        fetch(
                ClubsUrlsClosure1x1(db),
                ClubsUrlsClosure1x2(api),
                ClubsUrlsClosure1x3(db),
                emptyList()
        )
