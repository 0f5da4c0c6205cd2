/*
 * Builds fetchers for trainer data. Each top-level function captures the API and the encrypted
 * database and returns an anonymous extension function whose receiver (CompanyI, CompaniesI or
 * RemoteAccountI) is the scope that fetch is called in. Invoking that function hands fetch a
 * database loader, an API getter and a database saver as method references. Every variant except
 * trainersMultipleCompanies also passes an empty list as emptyItem.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompaniesI
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

// Each returns a fetcher bound to api and db, run on the company or account it is invoked for.
fun trainersSkills(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                dbLoadParams = db::loadDbTrainersSkillsMaxTimestamp,
                apiGet = api::getTrainersSkills,
                dbSaveData = db::saveDbTrainersSkills,
                emptyItem = emptyList()
        )

/**
 * Built like trainersSkills but wired to the trainer-club loader, getter and saver; nothing is
 * fetched until the returned function is invoked on a CompanyI.
 */
fun trainersClubs(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                dbLoadParams = db::loadDbTrainersClubsMaxTimestamp,
                apiGet = api::getTrainersClubs,
                dbSaveData = db::saveDbTrainersClubs,
                emptyItem = emptyList()
        )

/**
 * Uses the same loader, getter and saver as trainersMultipleCompanies; only the receiver type and
 * the emptyItem argument differ.
 */
fun trainers(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                dbLoadParams = db::loadDbTrainersMaxTimestamp,
                apiGet = api::getTrainers,
                dbSaveData = db::saveDbTrainers,
                emptyItem = emptyList()
        )

/**
 * Leaves out emptyItem, so fetch uses the default it declares for that parameter.
 */
fun trainersMultipleCompanies(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompaniesI.() = fetch(
                dbLoadParams = db::loadDbTrainersMaxTimestamp,
                apiGet = api::getTrainers,
                dbSaveData = db::saveDbTrainers
        )

/**
 * Runs on a RemoteAccountI rather than a company, so favourites are fetched in the scope of an
 * account.
 */
fun favouriteTrainers(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                dbLoadParams = db::loadDbFavouriteTrainersMaxTimestamp,
                apiGet = api::getFavouriteTrainers,
                dbSaveData = db::saveDbFavouriteTrainers,
                emptyItem = emptyList()
        )
