/*
 * Fetches the company-wide reference data, such as classes and their types, club limits and
 * photos, contacts, equipment, opening hours, and trainers with their clubs and skills. It merges
 * the thirteen streams into one BookingStatus stream. Each factory takes api and db and returns a
 * function of the company, and the observable from that function joins the combineLatest.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.classes
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypes
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubsLimits
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubsPhotos
import com.talsatro.perfectgym.data.repo.fetchers.utils.contacts
import com.talsatro.perfectgym.data.repo.fetchers.utils.equipment
import com.talsatro.perfectgym.data.repo.fetchers.utils.openingHours
import com.talsatro.perfectgym.data.repo.fetchers.utils.openingHoursExceptions
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexTypes
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainers
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainersClubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainersSkills
import com.talsatro.perfectgym.data.repo.fetchers.utils.urls
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Unlike clubsFetcher, this list has no clubs, clubUrls or favouriteClubs source; instead it adds
 * classes, class types, trainers with their clubs and skills, and the torreRexTypes and urls
 * fetches. The combined stream emits only once all thirteen sources have emitted, then again
 * whenever any of them emits. An error from any single source ends it, so one failing fetch stops
 * status for all the rest.
 */
fun companyDataFetcher(api: PerfectGymApi,
                       db: INewPerfectGymDb): CompanyI.() -> Observable<BookingStatus> =
        {
            val sources = listOf(
                classes(api, db)(this),
                classesTypes(api, db)(this),
                clubsLimits(api, db)(this),
                clubsPhotos(api, db)(this),
                contacts(api, db)(this),
                equipment(api, db)(this),
                openingHours(api, db)(this),
                openingHoursExceptions(api, db)(this),
                torreRexTypes(api, db)(this),
                trainers(api, db)(this),
                trainersClubs(api, db)(this),
                trainersSkills(api, db)(this),
                urls(api, db)(this)
            )
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(*list) }
            // combines the latest results of all fetches into a single one
            Observable.combineLatest(sources, combiner)
        }
