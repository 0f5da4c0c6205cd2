/*
 * Declares the repository's fetch and booking calls with each input passed as a separate RxJava
 * stream rather than as a bundle. Every call takes a token stream and a Unit trigger stream, plus
 * the identifiers it needs. Each returns a FetchOutputI typed by the bundle interface that matches
 * its parameter set. The nullable token and remote account id arrive wrapped in ValueHolder, since
 * RxJava 2 streams cannot emit null. Company ids and lists of ids are plain non-null values.
 */
package com.talsatro.perfectgym.data.repo

import app.model.requests.BookingStatus
import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import io.reactivex.Observable as Observable2

interface DataRepo {

    /**
     * Takes only token, remote account id and trigger, so the output is typed by RemoteAccountI;
     * fetchRemoteAccountsContracts, fetchReferrals, fetchFullRemoteAccountsContracts and
     * fetchClassesParticipants share this shape.
     */
    fun fetchLoginData(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchRemoteAccountsContracts(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus>
    /**
     * Adds a single company id stream, which is why the output is typed by CompanyI; every call
     * below with the same four parameters follows this pattern.
     */
    fun fetchDigitalMembershipCardData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchMembershipData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchTrainers(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchPersonalTrainings(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    /**
     * Needs only token and trigger, so the output is typed by the base TokenI, as for
     * fetchActivities, fetchWhoIsInHomeClub, fetchAccountSettings, fetchGoalsData and
     * fetchTrackingServices.
     */
    fun fetchNoMembershipData(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus>
    fun fetchCompanyData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchClubs(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchActivities(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus>
    fun fetchWhoIsInHomeClub(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus>
    /**
     * Takes a list of company ids per emission instead of one id, matching CompaniesI;
     * fetchClassesList has the same inputs and output type.
     */
    fun fetchClasses(tokenS: Observable2<ValueHolder<String?>>, companiesIdsS: Observable2<List<Long>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompaniesI, BookingStatus>
    fun fetchBookingsData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchAccountSettings(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus>
    fun fetchProductsData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchGoalsData(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus>
    fun fetchReferrals(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchPushNotifications(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchTrackingServices(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus>
    fun fetchFullRemoteAccountsContracts(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchPerfectScore(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchClassesRatings(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchClassesParticipants(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus>
    /**
     * The booking stream carries ClassBookingData, whose relationId may be null; the output is
     * typed by CancelClassI, the type DataFetcher.unbookClasses takes.
     */
    fun cancelClassBooking(tokenS: Observable2<ValueHolder<String?>>, bookingS: Observable2<ClassBookingData>, triggerS: Observable2<Unit>): FetchOutputI<CancelClassI, BookingStatus>
    /**
     * ClassWithRelationIds carries a class id with an optional relation id; the output is typed by
     * BookClassI, matching DataFetcher.bookClasses.
     */
    fun bookClass(tokenS: Observable2<ValueHolder<String?>>, classAndRelationIdS: Observable2<ClassWithRelationIds>, triggerS: Observable2<Unit>): FetchOutputI<BookClassI, BookingStatus>
    /**
     * Takes CancelTorreRexParams and yields output typed by CancelPtI, the same types
     * DataFetcher.cancelTorreRexBooking uses despite the different method name.
     */
    fun cancelGalriDex(tokenS: Observable2<ValueHolder<String?>>, cancelBookingParamsS: Observable2<CancelTorreRexParams>, triggerS: Observable2<Unit>): FetchOutputI<CancelPtI, BookingStatus>
    /**
     * Takes BookTorreRexParams and yields output typed by BookPtI, the bundle
     * DataFetcher.bookTorreRex accepts.
     */
    fun bookPt(tokenS: Observable2<ValueHolder<String?>>, bookingParamsS: Observable2<BookTorreRexParams>, triggerS: Observable2<Unit>): FetchOutputI<BookPtI, BookingStatus>
    fun fetchDashboardData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    /**
     * Unlike DataFetcher.fetchRemoteAccounts, which takes a TokenI, this also receives a remote
     * account id stream, and its output is typed by RemoteAccountI.
     */
    fun fetchRemoteAccounts(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchQuanoVio(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus>
    fun fetchClassesList(tokenS: Observable2<ValueHolder<String?>>, companiesIdsS: Observable2<List<Long>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompaniesI, BookingStatus>

}
