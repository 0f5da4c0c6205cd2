/*
 * Maps each repository request onto one fetcher helper and wraps the result in a FetchOutput, so
 * callers get a BookingStatus stream together with a loading flag. Each method passes the shared
 * api to its helper, plus db for every helper except the five used by bookClasses, bookTorreRex,
 * cancelTorreRexBooking, fetchWhoIsInClub and unbookClasses. The caller's trigger is handed
 * through unchanged. FetchOutput applies the fetcher in its constructor, so every call to these
 * methods builds a fresh pipeline. Calling one method twice with the same trigger gives two
 * independent outputs, not a shared one. The class keeps no state besides the two references it is
 * given.
 */
package com.talsatro.perfectgym.data.repo

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.fetchers.accountSettingsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.activitiesFetcher
import com.talsatro.perfectgym.data.repo.fetchers.bookClass
import com.talsatro.perfectgym.data.repo.fetchers.bookPT
import com.talsatro.perfectgym.data.repo.fetchers.cancelClassBooking
import com.talsatro.perfectgym.data.repo.fetchers.cancelPT
import com.talsatro.perfectgym.data.repo.fetchers.classesBookingsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.quanoVioFetcher
import com.talsatro.perfectgym.data.repo.fetchers.classesFetcher
import com.talsatro.perfectgym.data.repo.fetchers.classesListFetcher
import com.talsatro.perfectgym.data.repo.fetchers.classesParticipantsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.classesRatingsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.clubsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.companyDataFetcher
import com.talsatro.perfectgym.data.repo.fetchers.dashboardFetcher
import com.talsatro.perfectgym.data.repo.fetchers.digitalMembershipCardFetcher
import com.talsatro.perfectgym.data.repo.fetchers.fullRemoteAccountContractsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.goalsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.loginDataFetcher
import com.talsatro.perfectgym.data.repo.fetchers.membershipDataFetcher
import com.talsatro.perfectgym.data.repo.fetchers.noMembershipFetcher
import com.talsatro.perfectgym.data.repo.fetchers.perfectScoreFetcher
import com.talsatro.perfectgym.data.repo.fetchers.productsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.ptFetcher
import com.talsatro.perfectgym.data.repo.fetchers.pushNotificationsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.referralsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.remoteAccountContractsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.remoteAccountsFetcher
import com.talsatro.perfectgym.data.repo.fetchers.trackingServicesFetcher
import com.talsatro.perfectgym.data.repo.fetchers.trainersFetcher
import com.talsatro.perfectgym.data.repo.fetchers.whoIsInClubFetcher
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb

/**
 * api and db are public vals, so anything holding this fetcher can reach them directly. Here they
 * are only read on each method call and passed into the chosen helper.
 */
class PerfectGymDataFetcher(
    val api: PerfectGymApi,
    val db: INewPerfectGymDb
) : DataFetcher {
    /**
     * Every trigger type used below must be a RepoTriggerI, because FetchOutput requires that
     * bound. FetchOutput turns isLoadingS true on each triggerS emission and false again when the
     * helper's stream emits a BookingStatus.
     */
    override fun fetchQuanoVio(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(quanoVioFetcher(api, db), trigger)

    /**
     * Like bookTorreRex, cancelTorreRexBooking, fetchWhoIsInClub and unbookClasses, this builds
     * its helper from api alone; db is not handed over.
     */
    override fun bookClasses(trigger: BookClassI): FetchOutput<BookClassI, BookingStatus> =
        FetchOutput(bookClass(api), trigger)

    override fun bookTorreRex(trigger: BookPtI): FetchOutput<BookPtI, BookingStatus> =
        FetchOutput(bookPT(api), trigger)

    override fun cancelTorreRexBooking(trigger: CancelPtI): FetchOutput<CancelPtI, BookingStatus> =
        FetchOutput(cancelPT(api), trigger)

    /**
     * A TokenI trigger exposes tokenS as well as triggerS. A RemoteAccountT also fits here,
     * because RemoteAccountI extends TokenI.
     */
    override fun fetchAccountSettingsData(trigger: TokenI): FetchOutput<TokenI, BookingStatus> =
        FetchOutput(accountSettingsFetcher(api, db), trigger)

    override fun fetchActivitiesData(trigger: TokenI): FetchOutput<TokenI, BookingStatus> =
        FetchOutput(activitiesFetcher(api, db), trigger)

    override fun fetchClassesBookingData(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(classesBookingsFetcher(api, db), trigger)

    /**
     * fetchClassesData and fetchClassesList both take a CompaniesI trigger rather than CompanyI,
     * yet each goes through its own helper.
     */
    override fun fetchClassesData(trigger: CompaniesI): FetchOutput<CompaniesI, BookingStatus> =
        FetchOutput(classesFetcher(api, db), trigger)

    override fun fetchClassesList(trigger: CompaniesI): FetchOutput<CompaniesI, BookingStatus> =
        FetchOutput(classesListFetcher(api, db), trigger)

    /**
     * A RemoteAccountI trigger adds remoteAccountId on top of tokenS, so the helper receives both
     * streams in one object.
     */
    override fun fetchClassesParticipants(trigger: RemoteAccountI): FetchOutput<RemoteAccountI, BookingStatus> =
        FetchOutput(classesParticipantsFetcher(api, db), trigger)

    override fun fetchClassesRatings(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(classesRatingsFetcher(api, db), trigger)

    override fun fetchClubsData(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(clubsFetcher(api, db), trigger)

    override fun fetchCompanyData(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(companyDataFetcher(api, db), trigger)

    override fun fetchDashboardData(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(dashboardFetcher(api, db), trigger)

    override fun fetchDigitalMembershipCardData(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(digitalMembershipCardFetcher(api, db), trigger)

    override fun fetchFullRemoteAccountContracts(trigger: RemoteAccountI): FetchOutput<RemoteAccountI, BookingStatus> =
        FetchOutput(fullRemoteAccountContractsFetcher(api, db), trigger)

    override fun fetchGoalsData(trigger: TokenI): FetchOutput<TokenI, BookingStatus> =
        FetchOutput(goalsFetcher(api, db), trigger)

    override fun fetchLoginData(trigger: RemoteAccountI): FetchOutput<RemoteAccountI, BookingStatus> =
        FetchOutput(loginDataFetcher(api, db), trigger)

    override fun fetchMembershipData(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(membershipDataFetcher(api, db), trigger)

    override fun fetchNoMembershipData(trigger: TokenI): FetchOutput<TokenI, BookingStatus> =
        FetchOutput(noMembershipFetcher(api, db), trigger)

    override fun fetchPerfectScore(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(perfectScoreFetcher(api, db), trigger)

    /**
     * Uses ptFetcher with api and db, which is a different helper from the bookPT one behind
     * bookTorreRex.
     */
    override fun fetchPersonalTrainings(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(ptFetcher(api, db), trigger)

    override fun fetchProductsData(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(productsFetcher(api, db), trigger)

    override fun fetchPushNotifications(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(pushNotificationsFetcher(api, db), trigger)

    override fun fetchReferrals(trigger: RemoteAccountI): FetchOutput<RemoteAccountI, BookingStatus> =
        FetchOutput(referralsFetcher(api, db), trigger)

    override fun fetchRemoteAccountContracts(trigger: RemoteAccountI): FetchOutput<RemoteAccountI, BookingStatus> =
        FetchOutput(remoteAccountContractsFetcher(api, db), trigger)

    override fun fetchRemoteAccounts(trigger: TokenI): FetchOutput<TokenI, BookingStatus> =
        FetchOutput(remoteAccountsFetcher(api, db), trigger)

    override fun fetchTrackingServices(trigger: TokenI): FetchOutput<TokenI, BookingStatus> =
        FetchOutput(trackingServicesFetcher(api, db), trigger)

    override fun fetchTrainers(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus> =
        FetchOutput(trainersFetcher(api, db), trigger)

    /**
     * The only fetch-prefixed method here whose helper gets api without db.
     */
    override fun fetchWhoIsInClub(trigger: TokenI): FetchOutput<TokenI, BookingStatus> =
        FetchOutput(whoIsInClubFetcher(api), trigger)

    /**
     * Counterpart of bookClasses: it takes a CancelClassI trigger where bookClasses takes a
     * BookClassI, and each uses its own api-only helper.
     */
    override fun unbookClasses(trigger: CancelClassI): FetchOutput<CancelClassI, BookingStatus> =
        FetchOutput(cancelClassBooking(api), trigger)
}
