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
                cacheLoad = db::loadDbTrainersSkillsMaxTimestamp,
                apiDataCall = api::getTrainersSkills,
                cacheSave = db::saveDbTrainersSkills,
                noDataResponse = emptyList()
        )

/**
 * An empty list stands in when the API returns no data.
 */
fun trainersClubs(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                cacheLoad = db::loadDbTrainersClubsMaxTimestamp,
                apiDataCall = api::getTrainersClubs,
                cacheSave = db::saveDbTrainersClubs,
                noDataResponse = emptyList()
        )

/**
 * This shares its cache load and save with trainersMultipleCompanies, so both read and advance the
 * same trainers max timestamp.
 */
fun trainers(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                cacheLoad = db::loadDbTrainersMaxTimestamp,
                apiDataCall = api::getTrainers,
                cacheSave = db::saveDbTrainers,
                noDataResponse = emptyList()
        )

/**
 * Unlike the single-company fetchers, this one passes no noDataResponse, so the CompaniesI
 * overload of fetch decides what an empty answer yields.
 */
fun trainersMultipleCompanies(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompaniesI.() = fetch(
                cacheLoad = db::loadDbTrainersMaxTimestamp,
                apiDataCall = api::getTrainers,
                cacheSave = db::saveDbTrainers
        )

/**
 * Bound to RemoteAccountI rather than CompanyI, so favourites are fetched and cached per signed-in
 * account.
 */
fun favouriteTrainers(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                cacheLoad = db::loadDbFavouriteTrainersMaxTimestamp,
                apiDataCall = api::getFavouriteTrainers,
                cacheSave = db::saveDbFavouriteTrainers,
                noDataResponse = emptyList()
        )
