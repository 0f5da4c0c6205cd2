/*
 * Builds one reusable fetcher per product-related table. Each factory captures a PerfectGymApi and
 * an INewPerfectGymDb, then returns an anonymous extension function that passes fetch the db's
 * max-timestamp loader, the matching api getter, the db saver and an empty list. The factories
 * share no state, so a caller creates a fetcher once and then runs it on a receiver.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetch
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * The returned function needs a TokenI receiver and is run as token.fetcher() or fetcher(token).
 * The api and db it uses are fixed when accountProducts is called.
 */
fun accountProducts(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() = fetch(
                db::loadDbAccountProductsMaxTimestamp,
                api::getAccountProducts,
                db::saveDbAccountProducts,
                emptyList()
        )

fun productsClubs(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                db::loadDbProductsClubsMaxTimestamp,
                api::getProductsClubs,
                db::saveDbProductsClubs,
                emptyList()
        )

/**
 * Unlike the others in this file, this fetcher takes a RemoteAccountI receiver rather than a
 * CompanyI, so it cannot be run on a company value.
 */
fun productsPaymentPlans(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun RemoteAccountI.() = fetch(
                db::loadDbProductPaymentPlansMaxTimestamp,
                api::getProductsPaymentPlans,
                db::saveDbProductPaymentPlans,
                emptyList()
        )

fun productsCategories(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                db::loadDbProductsCategoriesMaxTimestamp,
                api::getProductsCategories,
                db::saveDbProductsCategories,
                emptyList()
        )

fun products(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                db::loadDbProductsMaxTimestamp,
                api::getProducts,
                db::saveDbProducts,
                emptyList()
        )

fun productProductCategories(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() = fetch(
                db::loadDbProductProductCategoriesMaxTimestamp,
                api::getProductProductCategories,
                db::saveDbProductProductCategories,
                emptyList()
        )
