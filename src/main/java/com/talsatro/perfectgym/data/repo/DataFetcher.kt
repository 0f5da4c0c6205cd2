/*
 * Declares one operation per remote fetch or booking action. Each operation takes a bundle of
 * input streams and returns an output typed by that same bundle interface and by BookingStatus.
 * The bundle type fixes which inputs an operation needs: TokenI for token and trigger only,
 * RemoteAccountI adding the remote account id, CompanyI a single company id, CompaniesI a list of
 * ids, and the booking interfaces their own request streams. DataRepo declares a parallel set that
 * takes the streams separately instead of bundled.
 */
package com.talsatro.perfectgym.data.repo

import app.model.requests.BookingStatus

interface DataFetcher {
    /**
     * CompanyI and CompaniesI both extend RemoteAccountI, so their bundles are also accepted here;
     * the result is still typed as RemoteAccountI.
     */
    fun fetchLoginData(trigger: RemoteAccountI): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchRemoteAccountContracts(trigger: RemoteAccountI): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchDigitalMembershipCardData(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchMembershipData(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchTrainers(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchPersonalTrainings(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchNoMembershipData(trigger: TokenI): FetchOutputI<TokenI, BookingStatus>
    fun fetchCompanyData(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchClubsData(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchActivitiesData(trigger: TokenI): FetchOutputI<TokenI, BookingStatus>
    fun fetchWhoIsInClub(trigger: TokenI): FetchOutputI<TokenI, BookingStatus>
    /**
     * Takes a CompaniesI, so one call covers a whole list of company ids rather than a single
     * company.
     */
    fun fetchClassesData(trigger: CompaniesI): FetchOutputI<CompaniesI, BookingStatus>
    fun fetchClassesBookingData(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchAccountSettingsData(trigger: TokenI): FetchOutputI<TokenI, BookingStatus>
    fun fetchProductsData(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchGoalsData(trigger: TokenI): FetchOutputI<TokenI, BookingStatus>
    fun fetchReferrals(trigger: RemoteAccountI): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchPushNotifications(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchTrackingServices(trigger: TokenI): FetchOutputI<TokenI, BookingStatus>
    fun fetchFullRemoteAccountContracts(trigger: RemoteAccountI): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchPerfectScore(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchClassesRatings(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    fun fetchClassesParticipants(trigger: RemoteAccountI): FetchOutputI<RemoteAccountI, BookingStatus>
    fun fetchDashboardData(trigger: CompanyI): FetchOutputI<CompanyI, BookingStatus>
    /**
     * This and the three booking operations that follow take bundles built on TokenI rather than
     * on RemoteAccountI or CompanyI.
     */
    fun bookClasses(trigger: BookClassI): FetchOutputI<BookClassI, BookingStatus>
    fun unbookClasses(trigger: CancelClassI): FetchOutputI<CancelClassI, BookingStatus>
    fun bookTorreRex(trigger: BookPtI): FetchOutputI<BookPtI, BookingStatus>
    fun cancelTorreRexBooking(trigger: CancelPtI): FetchOutputI<CancelPtI, BookingStatus>
    fun fetchRemoteAccounts(trigger: TokenI): FetchOutputI<TokenI, BookingStatus>
    fun fetchQuanoVio(trigger: CompanyI): FetchOutput<CompanyI, BookingStatus>
    fun fetchClassesList(trigger: CompaniesI): FetchOutputI<CompaniesI, BookingStatus>
}
