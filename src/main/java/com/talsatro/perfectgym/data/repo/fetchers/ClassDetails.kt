/*
 * Builds a company-scoped fetcher that pulls ten kinds of class data: bookings, classes, class
 * types, ratings, favourites, participants, clubs, trainers, feature settings and torreRex
 * bookings. All ten fetches share one API client and database. Zip subscribes to every one of them
 * when the returned stream is subscribed and merges them into one stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.classes
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesParticipants
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesRatings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypes
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.perfectgym.data.repo.fetchers.utils.featureSettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainers
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * The receiver is a CompanyI, and the same value is passed to each factory. Each combined emission
 * holds one item per source in list order, so reordering the list changes the argument order that
 * mapFetchResultToUnit sees. An error from any one fetch ends the whole stream.
 */
fun quanoVioFetcher(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() =
                Observable.zip(
                        listOf(
                                classesBookings(api, db)(this),
                                classes(api, db)(this),
                                classesTypes(api, db)(this),
                                classesRatings(api, db)(this),
                                favouriteClasses(api, db)(this),
                                classesParticipants(api, db)(this),
                                clubs(api, db)(this),
                                trainers(api, db)(this),
                                featureSettings(api, db)(this),
                                torreRexBookings(api, db)(this)
                        )
                ) { list -> mapFetchResultToUnit(*list) }
