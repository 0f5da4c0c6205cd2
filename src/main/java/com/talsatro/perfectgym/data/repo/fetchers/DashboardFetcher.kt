/*
 * Drives the dashboard by firing twenty-nine fetches for one company at once. They cover account
 * family members, banners, classes with their bookings, participants, ratings, tags and visits,
 * clubs, companies, contacts, equipment, feature settings, opening hours, scores, torreRex
 * bookings, push notifications, referrals, remote accounts and trainers. All of them share the
 * same api and db, and each factory is applied to the company receiver before the results are
 * joined with combineLatest. The classesRatings, classesTypesRatingSummaries and classesVisits
 * factories used by classesRatingsFetcher are repeated here with the same company receiver.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.perfectgym.data.repo.fetchers.utils.banners
import com.talsatro.perfectgym.data.repo.fetchers.utils.classes
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesParticipants
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesRatings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTags
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypeTags
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypes
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesVisits
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubUrls
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.clubsPhotos
import com.talsatro.perfectgym.data.repo.fetchers.utils.companies
import com.talsatro.perfectgym.data.repo.fetchers.utils.contacts
import com.talsatro.perfectgym.data.repo.fetchers.utils.equipment
import com.talsatro.perfectgym.data.repo.fetchers.utils.featureSettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.openingHours
import com.talsatro.perfectgym.data.repo.fetchers.utils.openingHoursExceptions
import com.talsatro.perfectgym.data.repo.fetchers.utils.perfectScoreLevels
import com.talsatro.perfectgym.data.repo.fetchers.utils.perfectScores
import com.talsatro.perfectgym.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.pushNotifications
import com.talsatro.perfectgym.data.repo.fetchers.utils.referralsPrizes
import com.talsatro.perfectgym.data.repo.fetchers.utils.referralsRules
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainers
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainersClubs
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Because combineLatest waits for the first value of every source, the dashboard status appears
 * only after the slowest of the twenty-nine fetches has emitted. A single source that completes
 * empty makes the stream finish with no status. From then on, each emission of any source triggers
 * the combiner with a twenty-nine-element array in list order, so ten later updates from one
 * source yield ten combined values. Reordering or removing entries changes the array positions
 * that mapFetchResultToUnit receives, and an error from any one source terminates the whole
 * dashboard stream.
 */
fun dashboardFetcher(api: PerfectGymApi,
                     db: INewPerfectGymDb): CompanyI.() -> Observable<BookingStatus> =
        {
            val sources = listOf(
                accountFamilyMembers(api, db)(this),
                banners(api, db)(this),
                classes(api, db)(this),
                classesBookings(api, db)(this),
                classesParticipants(api, db)(this),
                classesRatings(api, db)(this),
                classesTags(api, db)(this),
                classesTypes(api, db)(this),
                classesTypesRatingSummaries(api, db)(this),
                classesTypeTags(api, db)(this),
                classesVisits(api, db)(this),
                clubs(api, db)(this),
                clubsPhotos(api, db)(this),
                clubUrls(api, db)(this),
                companies(api, db)(this),
                contacts(api, db)(this),
                equipment(api, db)(this),
                featureSettings(api, db)(this),
                openingHours(api, db)(this),
                openingHoursExceptions(api, db)(this),
                perfectScores(api, db)(this),
                perfectScoreLevels(api, db)(this),
                torreRexBookings(api, db)(this),
                pushNotifications(api, db)(this),
                referralsPrizes(api, db)(this),
                referralsRules(api, db)(this),
                remoteAccounts(api, db)(this),
                trainers(api, db)(this),
                trainersClubs(api, db)(this)
            )
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(*list) }
            // combines the latest results of all fetches into a single one
            Observable.combineLatest(sources, combiner)
        }
