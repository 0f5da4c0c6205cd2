/*
 * Builds extension lambdas that capture an api and a db and call fetch with three function
 * references: a db timestamp loader, an api getter and a db saver. Callers get fetchers to run on
 * an account, a company or several companies.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompaniesI
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * The returned lambda needs a RemoteAccountI receiver and passes emptyList() as the last argument
 * to fetch.
 */
public fun torreRexBookings(api: PerfectGymApi, db: INewPerfectGymDb) =
    fun RemoteAccountI.() =
        fetch(db::loadDbTorreRexBookingsMaxTimestamp, api::getTorreRexBookings, db::saveDbTorreRexBookings, emptyList())

/**
 * Same shape as torreRexBookings, but the lambda runs on a CompanyI receiver and uses the types
 * loader, getter and saver.
 */
public fun torreRexTypes(api: PerfectGymApi, db: INewPerfectGymDb) =
    fun CompanyI.() =
        fetch(db::loadDbTorreRexTypesMaxTimestamp, api::getTorreRexTypes, db::saveDbTorreRexTypes, emptyList())

/**
 * Same sources as torreRexTypes, but run over several companies, and with no empty-list
 * default passed to fetch.
 */
public fun torreRexTypesMultipleCompanies(api: PerfectGymApi, db: INewPerfectGymDb) =
    fun CompaniesI.() =
        fetch(db::loadDbTorreRexTypesMaxTimestamp, api::getTorreRexTypes, db::saveDbTorreRexTypes)
