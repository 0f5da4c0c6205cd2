/*
 * Gathers the club-related fetches for a company into one BookingStatus stream: clubs, limits,
 * photos, URLs, contacts, equipment, favourites, opening hours and their exceptions. The returned
 * function takes the company as its receiver and passes it to each of the nine factories before
 * combining their latest results.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubUrls
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubsLimits
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubsPhotos
import com.talsatro.perfectgym.data.repo.fetchers.utils.contacts
import com.talsatro.perfectgym.data.repo.fetchers.utils.equipment
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteClubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.openingHours
import com.talsatro.perfectgym.data.repo.fetchers.utils.openingHoursExceptions
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * If any of the nine sources completes without emitting, combineLatest completes without ever
 * calling the combiner, so callers see no status at all. The combiner receives a nine-element
 * array in list order, spread into mapFetchResultToUnit as varargs.
 */
fun clubsFetcher(api: PerfectGymApi, db: INewPerfectGymDb): CompanyI.() -> Observable<BookingStatus> =
        {
            val sources = listOf(clubs(api, db)(this),
                    clubsLimits(api, db)(this),
                    clubsPhotos(api, db)(this),
                    clubUrls(api, db)(this),
                    contacts(api, db)(this),
                    equipment(api, db)(this),
                    favouriteClubs(api, db)(this),
                    openingHours(api, db)(this),
                    openingHoursExceptions(api, db)(this))
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(*list) }
            // combines the latest results of all fetches into a single one
            Observable.combineLatest(sources, combiner)
        }
