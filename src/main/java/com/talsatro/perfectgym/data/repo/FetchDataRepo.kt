/*
 * Exposes every booking and data-loading request as a pair of a bundle of RxJava input streams and
 * a function that turns that bundle into an Observable of BookingStatus. Each public override
 * wraps its token, id, parameter and trigger streams in a holder type (TokenT, RemoteAccountT,
 * CompanyT, CompaniesT or a booking-specific one). It passes that holder, with a reference to a
 * private stream method, to FetchOutput. Each private stream method forwards its input to exactly
 * one DataFetcher call and returns that call's streamS. The injected fetcher is the only state,
 * and no stream method is invoked inside this class; calling it is left to FetchOutput.
 */
package com.talsatro.perfectgym.data.repo

import app.model.requests.BookingStatus
import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import io.reactivex.Observable as Observable2

/**
 * All overrides share one result type, BookingStatus, and differ only in the holder type they
 * build and the DataFetcher method their stream method reaches. A new request therefore needs a
 * matching pair: an override that builds the right holder and a private method whose parameter
 * type equals that holder's input interface, or the method reference will not fit FetchOutput.
 */
class FetchDataRepo(
        private val dataFetcher: DataFetcher
) : DataRepo {

    /**
     * Goes through cancelClassBookingStream to dataFetcher.unbookClasses, not to a method named
     * for cancelling. The booking stream carries ClassBookingData, while bookClass takes
     * ClassWithRelationIds, so a booking cannot be passed back unchanged to cancel it.
     */
    override fun cancelClassBooking(
            tokenS: Observable2<ValueHolder<String?>>,
            bookingS: Observable2<ClassBookingData>,
            triggerS: Observable2<Unit>
    ): FetchOutputI<CancelClassI, BookingStatus> =
            FetchOutput(this::cancelClassBookingStream, CancelClassT(tokenS, bookingS, triggerS))

    /**
     * The class and its relation ids travel as one stream inside BookClassT, and bookClassStream
     * hands the resulting BookClassI to dataFetcher.bookClasses.
     */
    override fun bookClass(
            tokenS: Observable2<ValueHolder<String?>>,
            classAndRelationIdS: Observable2<ClassWithRelationIds>,
            triggerS: Observable2<Unit>): FetchOutputI<BookClassI, BookingStatus> =
            FetchOutput(this::bookClassStream, BookClassT(tokenS, classAndRelationIdS, triggerS))

    /**
     * The public name uses GalriDex, but the holder and input types are the Pt ones (CancelPtT,
     * CancelPtI), the parameters are CancelTorreRexParams and the call reaches
     * dataFetcher.cancelTorreRexBooking. Searching for one name will not find the others.
     */
    override fun cancelGalriDex(tokenS: Observable2<ValueHolder<String?>>, cancelBookingParamsS: Observable2<CancelTorreRexParams>, triggerS: Observable2<Unit>): FetchOutputI<CancelPtI, BookingStatus> =
            FetchOutput(this::cancelGalriDexStream, CancelPtT(tokenS, cancelBookingParamsS, triggerS))

    /**
     * Pairs with cancelGalriDex: both use TorreRex parameter types. This one goes through
     * bookPtStream to dataFetcher.bookTorreRex.
     */
    override fun bookPt(tokenS: Observable2<ValueHolder<String?>>, bookingParamsS: Observable2<BookTorreRexParams>, triggerS: Observable2<Unit>): FetchOutputI<BookPtI, BookingStatus> =
            FetchOutput(this::bookPtStream, BookPtT(tokenS, bookingParamsS, triggerS))

    /**
     * Like every private stream method here, it adds no operators, so whatever the fetcher's
     * streamS emits, including errors and completion, reaches the caller unchanged.
     */
    private fun bookPtStream(input: BookPtI): Observable2<BookingStatus> =
            dataFetcher.bookTorreRex(input).streamS

    private fun bookClassStream(input: BookClassI): Observable2<BookingStatus> =
            dataFetcher.bookClasses(input).streamS

    private fun cancelClassBookingStream(input: CancelClassI): Observable2<BookingStatus> =
            dataFetcher.unbookClasses(input).streamS

    private fun cancelGalriDexStream(input: CancelPtI): Observable2<BookingStatus> =
            dataFetcher.cancelTorreRexBooking(input).streamS


    /**
     * Uses the token plus remote-account shape (RemoteAccountT), the same as fetchRemoteAccounts,
     * fetchReferrals, both contract fetches and fetchClassesParticipants. The account id is a
     * ValueHolder of a nullable Long, so an absent id is a value on the stream rather than a
     * missing emission, and this class does not check it.
     */
    override fun fetchLoginData(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus> =
            FetchOutput(this::fetchLoginDataStream, RemoteAccountT(tokenS, remoteAccountIdS, triggerS))

    /**
     * Reaches dataFetcher.fetchClubsData through fetchClubsStream. The company id stream is a
     * plain Long, unlike the nullable holders used for the token and account id.
     */
    override fun fetchClubs(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchClubsStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    /**
     * Token-only requests share the TokenT holder: this one, fetchWhoIsInHomeClub,
     * fetchAccountSettings, fetchTrackingServices, fetchGoalsData and fetchActivities. Each still
     * gets its own FetchOutput, so they do not share an instance.
     */
    override fun fetchNoMembershipData(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus> =
            FetchOutput(this::fetchNoMembershipDataStream, TokenT(tokenS, triggerS))

    /**
     * Its stream method calls dataFetcher.fetchWhoIsInClub; the fetcher name has no Home.
     */
    override fun fetchWhoIsInHomeClub(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus> =
            FetchOutput(this::fetchWhoIsInHomeClubStream, TokenT(tokenS, triggerS))

    override fun fetchAccountSettings(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus> =
            FetchOutput(this::fetchAccountSettingsStream, TokenT(tokenS, triggerS))

    /**
     * Company-shaped requests (CompanyT of token, company id, account id and trigger) make up the
     * largest group. They differ only in the stream method passed to FetchOutput.
     */
    override fun fetchPushNotifications(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchPushNotificationsStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    override fun fetchRemoteAccounts(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus> =
            FetchOutput(this::fetchRemoteAccountsStream, RemoteAccountT(tokenS, remoteAccountIdS, triggerS))

    override fun fetchTrackingServices(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus> =
            FetchOutput(this::fetchTrackingServicesStream, TokenT(tokenS, triggerS))

    override fun fetchGoalsData(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus> =
            FetchOutput(this::fetchGoalsDataStream, TokenT(tokenS, triggerS))

    override fun fetchReferrals(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus> =
            FetchOutput(this::fetchReferralsStream, RemoteAccountT(tokenS, remoteAccountIdS, triggerS))

    override fun fetchRemoteAccountsContracts(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus> =
            FetchOutput(this::fetchRemoteAccountsContractsStream, RemoteAccountT(tokenS, remoteAccountIdS, triggerS))

    override fun fetchFullRemoteAccountsContracts(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus> =
            FetchOutput(this::fetchFullRemoteAccountsContractsStream, RemoteAccountT(tokenS, remoteAccountIdS, triggerS))

    override fun fetchTrainers(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchTrainersStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    /**
     * QuanoVio is used as it stands across the override, the stream method and the fetcher call.
     */
    override fun fetchQuanoVio(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchQuanoVioStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    override fun fetchPersonalTrainings(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchPersonalTrainingsStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    override fun fetchClassesRatings(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchClassesRatingsStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    override fun fetchProductsData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchProductsDataStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    /**
     * Takes a list of company ids through CompaniesT. The list passes through to the fetcher as
     * given, so an empty or duplicated list is not filtered here.
     */
    override fun fetchClasses(tokenS: Observable2<ValueHolder<String?>>, companiesIdsS: Observable2<List<Long>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompaniesI, BookingStatus> =
            FetchOutput(this::fetchClassesStream, CompaniesT(tokenS, companiesIdsS, remoteAccountIdS, triggerS))

    /**
     * Every private method from here to the end calls one DataFetcher method, several of whose
     * names differ from the public override (fetchClubsData, fetchWhoIsInClub,
     * fetchAccountSettingsData, fetchClassesData, fetchClassesBookingData, fetchActivitiesData).
     */
    private fun fetchPushNotificationsStream(input: CompanyI): Observable2<BookingStatus> =
            dataFetcher.fetchPushNotifications(input).streamS

    private fun fetchClubsStream(input: CompanyI): Observable2<BookingStatus> =
            dataFetcher.fetchClubsData(input).streamS

    private fun fetchNoMembershipDataStream(input: TokenI): Observable2<BookingStatus> =
            dataFetcher.fetchNoMembershipData(input).streamS

    private fun fetchWhoIsInHomeClubStream(input: TokenI): Observable2<BookingStatus> =
            dataFetcher.fetchWhoIsInClub(input).streamS

    private fun fetchAccountSettingsStream(input: TokenI): Observable2<BookingStatus> =
            dataFetcher.fetchAccountSettingsData(input).streamS

    private fun fetchRemoteAccountsStream(input: RemoteAccountI): Observable2<BookingStatus> =
            dataFetcher.fetchRemoteAccounts(input).streamS

    private fun fetchTrackingServicesStream(input: TokenI): Observable2<BookingStatus> =
            dataFetcher.fetchTrackingServices(input).streamS

    private fun fetchGoalsDataStream(input: TokenI): Observable2<BookingStatus> =
            dataFetcher.fetchGoalsData(input).streamS

    private fun fetchReferralsStream(input: RemoteAccountI): Observable2<BookingStatus> =
            dataFetcher.fetchReferrals(input).streamS

    /**
     * The plural public name maps to the singular fetcher name fetchRemoteAccountContracts; the
     * Full variant below follows the same pattern.
     */
    private fun fetchRemoteAccountsContractsStream(input: RemoteAccountI): Observable2<BookingStatus> =
            dataFetcher.fetchRemoteAccountContracts(input).streamS

    private fun fetchFullRemoteAccountsContractsStream(input: RemoteAccountI): Observable2<BookingStatus> =
            dataFetcher.fetchFullRemoteAccountContracts(input).streamS

    private fun fetchTrainersStream(input: CompanyI): Observable2<BookingStatus> =
            dataFetcher.fetchTrainers(input).streamS

    private fun fetchQuanoVioStream(input: CompanyI): Observable2<BookingStatus> =
            dataFetcher.fetchQuanoVio(input).streamS

    private fun fetchPersonalTrainingsStream(input: CompanyI): Observable2<BookingStatus> =
            dataFetcher.fetchPersonalTrainings(input).streamS

    private fun fetchClassesRatingsStream(input: CompanyI): Observable2<BookingStatus> =
            dataFetcher.fetchClassesRatings(input).streamS

    private fun fetchProductsDataStream(input: CompanyI): Observable2<BookingStatus> =
            dataFetcher.fetchProductsData(input).streamS

    /**
     * Shares the CompaniesI input with fetchClassesListStream but calls
     * dataFetcher.fetchClassesData instead of fetchClassesList, so the two requests cannot be
     * merged by input type alone.
     */
    private fun fetchClassesStream(input: CompaniesI): Observable2<BookingStatus> =
            dataFetcher.fetchClassesData(input).streamS

    override fun fetchCompanyData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchCompanyDataStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    /**
     * The list variant of fetchClasses: same inputs and holder type, but it reaches
     * dataFetcher.fetchClassesList.
     */
    override fun fetchClassesList(tokenS: Observable2<ValueHolder<String?>>, companiesIdsS: Observable2<List<Long>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompaniesI, BookingStatus> =
            FetchOutput(this::fetchClassesListStream, CompaniesT(tokenS, companiesIdsS, remoteAccountIdS, triggerS))

    override fun fetchClassesParticipants(tokenS: Observable2<ValueHolder<String?>>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<RemoteAccountI, BookingStatus> =
            FetchOutput(this::fetchClassesParticipantsStream, RemoteAccountT(tokenS, remoteAccountIdS, triggerS))

    /**
     * The only company-shaped request built with BookClassFetchT instead of CompanyT, though its
     * output is still typed by CompanyI. Swapping the holder back to CompanyT would still compile,
     * so the difference has to be kept by hand.
     */
    override fun fetchBookingsData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchBookingsDataStream, BookClassFetchT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    override fun fetchDigitalMembershipCardData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchDigitalMembershipCardDataStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    /**
     * PerfectScore is a company-shaped request like the others; its stream method is the last one
     * in the class.
     */
    override fun fetchPerfectScore(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchPerfectScoreStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    override fun fetchActivities(tokenS: Observable2<ValueHolder<String?>>, triggerS: Observable2<Unit>): FetchOutputI<TokenI, BookingStatus> =
            FetchOutput(this::fetchActivitiesStream, TokenT(tokenS, triggerS))

    override fun fetchDashboardData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchDashboardDataStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    override fun fetchMembershipData(tokenS: Observable2<ValueHolder<String?>>, companyIdS: Observable2<Long>, remoteAccountIdS: Observable2<ValueHolder<Long?>>, triggerS: Observable2<Unit>): FetchOutputI<CompanyI, BookingStatus> =
            FetchOutput(this::fetchMembershipDataStream, CompanyT(tokenS, companyIdS, remoteAccountIdS, triggerS))

    /**
     * The login request is served by fetchLoginData on the fetcher, with the same RemoteAccountI
     * input as the other account-level requests.
     */
    private fun fetchLoginDataStream(input: RemoteAccountI): Observable2<BookingStatus> = dataFetcher.fetchLoginData(input).streamS

    private fun fetchCompanyDataStream(input: CompanyI): Observable2<BookingStatus> = dataFetcher.fetchCompanyData(input).streamS

    private fun fetchClassesParticipantsStream(input: RemoteAccountI): Observable2<BookingStatus> = dataFetcher.fetchClassesParticipants(input).streamS

    /**
     * Named for bookings, but it calls dataFetcher.fetchClassesBookingData. Its input arrives from
     * the BookClassFetchT built in fetchBookingsData.
     */
    private fun fetchBookingsDataStream(input: CompanyI): Observable2<BookingStatus> = dataFetcher.fetchClassesBookingData(input).streamS

    private fun fetchClassesListStream(input: CompaniesI): Observable2<BookingStatus> = dataFetcher.fetchClassesList(input).streamS

    private fun fetchDigitalMembershipCardDataStream(input: CompanyI): Observable2<BookingStatus> = dataFetcher.fetchDigitalMembershipCardData(input).streamS

    private fun fetchDashboardDataStream(input: CompanyI): Observable2<BookingStatus> = dataFetcher.fetchDashboardData(input).streamS

    private fun fetchMembershipDataStream(input: CompanyI): Observable2<BookingStatus> = dataFetcher.fetchMembershipData(input).streamS

    /**
     * Calls fetchActivitiesData with only a TokenI, so no company or account id reaches this
     * request.
     */
    private fun fetchActivitiesStream(input: TokenI): Observable2<BookingStatus> = dataFetcher.fetchActivitiesData(input).streamS

    /**
     * Backs fetchPerfectScore; like the rest, it returns the fetcher's streamS without subscribing
     * or transforming it.
     */
    private fun fetchPerfectScoreStream(input: CompanyI): Observable2<BookingStatus> = dataFetcher.fetchPerfectScore(input).streamS
}
