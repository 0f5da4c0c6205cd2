/*
 * Declares the contract for calls to the server: sign-in and registration, list fetches per
 * entity, bookings, favourites, goals, link generation, device registration and tracking-service
 * connections. Every member except resetThrottle returns an RxJava Single, so each call yields
 * exactly one value or one error instead of returning directly. Apart from loginWithEmail,
 * register, resetPassword, verifyEmail, resetThrottle and onlineJoin, each method takes a token
 * string first. Most fetches also take a Long timestamp, plus either a non-null companyId or a
 * nullable remoteId. Request data goes in parameter classes from the entitiesendpoint.requests
 * package. Replies come back as data classes, with EmptyResponse for calls whose reply carries no
 * content.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.data.BookClassesResponse
import com.talsatro.perfectgym.data.BookTorreRexResponse
import com.talsatro.perfectgym.data.CancelTorreRexResponse
import com.talsatro.perfectgym.data.ConnectIntegrationResponse
import com.talsatro.perfectgym.data.ContractManagementLink
import com.talsatro.perfectgym.data.CoursesBookingLink
import com.talsatro.perfectgym.data.CreateContractLink
import com.talsatro.perfectgym.entitiesendpoint.requests.CreateGoalParam
import com.talsatro.perfectgym.data.CreateGoalResponse
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import com.talsatro.perfectgym.data.DbAccountProduct
import com.talsatro.perfectgym.data.DbActivityConfiguration
import com.talsatro.perfectgym.data.DbBanner
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.DbClassesRating
import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.data.DbClassesType
import com.talsatro.perfectgym.data.DbClassesTypeTag
import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbClubLimit
import com.talsatro.perfectgym.data.DbClubPhoto
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbContact
import com.talsatro.perfectgym.data.DbContractCharge
import com.talsatro.perfectgym.data.DbEquipment
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.DbFavouriteClassType
import com.talsatro.perfectgym.data.DbFavouriteClub
import com.talsatro.perfectgym.data.DbFavouriteTrainer
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.data.DbGoalProgress
import com.talsatro.perfectgym.data.DbOpeningHours
import com.talsatro.perfectgym.data.DbOpeningHoursException
import com.talsatro.perfectgym.data.DbPaymentPlan
import com.talsatro.perfectgym.data.DbPerfectScore
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.DbTorreRexBooking
import com.talsatro.perfectgym.data.DbTorreRexType
import com.talsatro.perfectgym.data.DbProduct
import com.talsatro.perfectgym.data.DbProductCategory
import com.talsatro.perfectgym.data.DbProductClub
import com.talsatro.perfectgym.data.DbProductPaymentPlan
import com.talsatro.perfectgym.data.DbProductProductCategory
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.DbReferralsPrize
import com.talsatro.perfectgym.data.DbReferralsRule
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.DbRemoteAccountContract
import com.talsatro.perfectgym.data.DbTimelineActivity
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.DbTrackingService
import com.talsatro.perfectgym.data.DbTrackingServiceActivity
import com.talsatro.perfectgym.data.DbTrackingServiceConnection
import com.talsatro.perfectgym.data.DbTrainer
import com.talsatro.perfectgym.data.DbTrainerClub
import com.talsatro.perfectgym.data.DbTrainerSkill
import com.talsatro.perfectgym.data.DbUrl
import com.talsatro.perfectgym.data.DiscountedProductPrice
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.EndGoalResponse
import com.talsatro.perfectgym.data.FacilityBookingLink
import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import com.talsatro.perfectgym.data.GenerateReferralResponse
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.data.PerfectScoreToSLink
import com.talsatro.perfectgym.data.TorreRex
import com.talsatro.perfectgym.data.TorreRexBlock
import com.talsatro.perfectgym.data.RegisterDeviceResponse
import com.talsatro.perfectgym.data.RequestTokenResponse
import com.talsatro.perfectgym.data.TwoFactorSecret
import com.talsatro.perfectgym.data.UpdateAccountResponse
import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import com.talsatro.perfectgym.entitiesendpoint.requests.ApiDiscoverRemoteAccountsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateFacilityBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams
import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountNotificationsSettingsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForFamilyParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForUserParams
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto
import io.reactivex.Single
import java.io.File

/**
 * No properties are declared, so whatever state resetThrottle or token handling acts on belongs to
 * the implementing class, not to this contract.
 */
interface PerfectGymApi {

    /**
     * Needs no token. AuthorizeResponse is shared with register, completeLogInWithTwoFactor and
     * enableTwoFactorAndCompleteLogIn, so the same handling code can consume the result of any of
     * the four.
     */
    fun loginWithEmail(email: String, password: String): Single<AuthorizeResponse>

    /**
     * Like loginWithEmail, this takes no token. All four fields are non-null strings, so any
     * emptiness check has to happen in the caller.
     */
    fun register(firstName: String, lastName: String, email: String, password: String): Single<AuthorizeResponse>

    fun resetPassword(email: String): Single<EmptyResponse>

    /**
     * The reply is the nested Action type of VerifyEmailGoApiDto rather than a response wrapper,
     * so the caller branches on that value. No token is needed.
     */
    fun verifyEmail(email: String): Single<VerifyEmailGoApiDto.Action>

    /**
     * Unlike verifyEmail this takes a token, so it can only be called once a token is held.
     */
    fun resendEmailConfirmationLink(token: String): Single<EmptyResponse>

    /**
     * Returns EmptyResponse, so nothing discovered comes back in this reply. getRemoteAccounts is
     * the method here that returns DbRemoteAccount lists.
     */
    fun discoverRemoteAccount(token: String, params: ApiDiscoverRemoteAccountsParams): Single<EmptyResponse>

    fun selectRemoteAccount(token: String, remoteAccountId: Long): Single<EmptyResponse>

    fun sendNewUserStarted(token: String): Single<EmptyResponse>

    fun sendRefreshUserData(token: String): Single<EmptyResponse>

    /**
     * This is the shape most list fetches below repeat: token plus a Long timestamp, returning a
     * List of Db records. The signature puts no range on the timestamp.
     */
    fun getActivitiesConfigurations(token: String, timestamp: Long): Single<List<DbActivityConfiguration>>

    fun getAccountNotificationsSettings(token: String, timestamp: Long): Single<List<DbAccountNotificationsSettings>>

    /**
     * Sends a params object and gets EmptyResponse back, so a caller that needs the new state has
     * to read it through getAccountNotificationsSettings.
     */
    fun updateAccountNotificationsSettings(token: String, accountNotificationsSettings: UpdateAccountNotificationsSettingsParams): Single<EmptyResponse>

    fun getAccountPrivacySettings(token: String, timestamp: Long): Single<List<DbAccountPrivacySettings>>

    /**
     * Takes AccountPrivacySettings from the data package, not a requests params class as the
     * notifications update does.
     */
    fun updateAccountPrivacySettings(token: String, accountPrivacySettings: AccountPrivacySettings): Single<EmptyResponse>

    fun getAccounts(token: String, timestamp: Long): Single<List<DbAccount>>

    fun getAccountProducts(token: String, timestamp: Long): Single<List<DbAccountProduct>>

    /**
     * Company-scoped fetch. companyId is a non-null Long, so a company id must be at hand before
     * calling this or any other get method with a companyId argument.
     */
    fun getBanner(token: String, companyId: Long, timestamp: Long): Single<List<DbBanner>>

    fun getClasses(token: String, companyId: Long, timestamp: Long): Single<List<DbClasses>>

    /**
     * remoteId is Long?, so null is allowed at the type level, unlike companyId. The signature
     * does not say what a null selects.
     */
    fun getClassesBookings(token: String, remoteId: Long?, timestamp: Long): Single<List<DbClassBooking>>

    fun getClassesParticipants(token: String, remoteId: Long?, timestamp: Long): Single<List<DbClassesParticipant>>

    fun getClassesRatings(token: String, remoteId: Long?, timestamp: Long): Single<List<DbClassesRating>>

    fun getClassesTags(token: String, timestamp: Long): Single<List<DbClassesTag>>

    fun getClassesTypeTags(token: String, timestamp: Long): Single<List<DbClassesTypeTag>>

    fun getClassesTypes(token: String, companyId: Long, timestamp: Long): Single<List<DbClassesType>>

    fun getClassesTypesRatingSummaries(token: String, timestamp: Long): Single<List<DbClassesTypesRatingSummary>>

    fun getClassesVisits(token: String, remoteId: Long?, timestamp: Long): Single<List<DbClassesVisit>>

    fun getClubs(token: String, timestamp: Long): Single<List<DbClub>>

    fun getClubsLimits(token: String, companyId: Long, timestamp: Long): Single<List<DbClubLimit>>

    fun getClubsPhotos(token: String, companyId: Long, timestamp: Long): Single<List<DbClubPhoto>>

    fun getCompanies(token: String, timestamp: Long): Single<List<DbCompany>>

    fun getContacts(token: String, companyId: Long, timestamp: Long): Single<List<DbContact>>

    fun getContractCharges(token: String, remoteId: Long?, timestamp: Long): Single<List<DbContractCharge>>

    /**
     * Takes a params object instead of a timestamp and returns DiscountedProductPrice items rather
     * than Db records, so it does not follow the token-plus-timestamp shape.
     */
    fun getDiscountedProductPrice(token: String, params: DiscountedProductPriceParams): Single<List<DiscountedProductPrice>>

    fun getEquipment(token: String, companyId: Long, timestamp: Long): Single<List<DbEquipment>>

    fun getFamilyMembers(token: String, timestamp: Long): Single<List<DbFamilyMember>>

    fun getFavouriteClassesTypes(token: String, remoteId: Long?, timestamp: Long): Single<List<DbFavouriteClassType>>

    fun getFavouriteClubs(token: String, remoteId: Long?, timestamp: Long): Single<List<DbFavouriteClub>>

    fun getFavouriteTrainers(token: String, remoteId: Long?, timestamp: Long): Single<List<DbFavouriteTrainer>>

    fun getFeatureSettings(token: String, remoteId: Long?, timestamp: Long): Single<List<DbFeatureSetting>>

    fun getGoals(token: String, timestamp: Long): Single<List<DbGoal>>

    fun getGoalsProgresses(token: String, timestamp: Long): Single<List<DbGoalProgress>>

    fun getOpeningHours(token: String, companyId: Long, timestamp: Long): Single<List<DbOpeningHours>>

    fun getOpeningHoursExceptions(token: String, companyId: Long, timestamp: Long): Single<List<DbOpeningHoursException>>

    fun getPaymentPlans(token: String, timestamp: Long): Single<List<DbPaymentPlan>>

    fun getPerfectScoreLevels(token: String, remoteId: Long?, timestamp: Long): Single<List<DbPerfectScoreLevel>>

    /**
     * This is the only Db list fetch without a timestamp or id, so nothing but the token narrows
     * the request.
     */
    fun getPerfectScores(token: String): Single<List<DbPerfectScore>>

    fun getTorreRexBookings(token: String, remoteId: Long?, timestamp: Long): Single<List<DbTorreRexBooking>>

    fun getTorreRexTypes(token: String, companyId: Long, timestamp: Long): Single<List<DbTorreRexType>>

    fun getProductProductCategories(token: String, remoteId: Long?, timestamp: Long): Single<List<DbProductProductCategory>>

    fun getProducts(token: String, remoteId: Long?, timestamp: Long): Single<List<DbProduct>>

    fun getProductsCategories(token: String, remoteId: Long?, timestamp: Long): Single<List<DbProductCategory>>

    fun getProductsClubs(token: String, remoteId: Long?, timestamp: Long): Single<List<DbProductClub>>

    fun getProductsPaymentPlans(token: String, remoteId: Long?, timestamp: Long): Single<List<DbProductPaymentPlan>>

    fun getPushNotifications(token: String, timestamp: Long): Single<List<DbPushNotification>>

    fun getReferralsPrizes(token: String, remoteId: Long?, timestamp: Long): Single<List<DbReferralsPrize>>

    fun getReferralsRules(token: String, remoteId: Long?, timestamp: Long): Single<List<DbReferralsRule>>

    fun getRemoteAccountContracts(token: String, remoteId: Long?, timestamp: Long): Single<List<DbRemoteAccountContract>>

    fun getRemoteAccounts(token: String, timestamp: Long): Single<List<DbRemoteAccount>>

    fun getTimelineActivities(token: String, timestamp: Long): Single<List<DbTimelineActivity>>

    fun getTimelineActivitiesStats(token: String, timestamp: Long): Single<List<DbTimelineActivityStat>>

    fun getTrainersClubs(token: String, companyId: Long, timestamp: Long): Single<List<DbTrainerClub>>

    fun getTrainers(token: String, companyId: Long, timestamp: Long): Single<List<DbTrainer>>

    fun getTrainersSkills(token: String, companyId: Long, timestamp: Long): Single<List<DbTrainerSkill>>

    fun getTrackingServices(token: String, timestamp: Long): Single<List<DbTrackingService>>

    fun getUrls(token: String, companyId: Long, timestamp: Long): Single<List<DbUrl>>

    /**
     * This is the only member that returns Unit and takes no argument. It runs synchronously
     * rather than through a Single.
     */
    fun resetThrottle()

    /**
     * Like getPerfectScores, this takes only the token. PeopleInClubCount is not a Db record.
     */
    fun getWhoIsInClubCount(token: String): Single<List<PeopleInClubCount>>

    /**
     * A rating is sent as RateClassParams. dismissClassRating below instead takes just the classes
     * id.
     */
    fun rateClass(token: String, rateClassParams: RateClassParams): Single<EmptyResponse>

    fun dismissClassRating(token: String, classesId: Long): Single<EmptyResponse>

    /**
     * accountRelationId is nullable, so the same call covers bookings with or without that
     * relation id.
     */
    fun bookClasses(token: String, classesId: Long, accountRelationId: Long?): Single<BookClassesResponse>

    /**
     * Cancels by classesBookingId, which identifies a booking, not the classesId used to book.
     */
    fun cancelClassBooking(token: String, classesBookingId: Long, accountRelationId: Long?): Single<EmptyResponse>

    /**
     * Registration takes the device token string and returns RegisterDeviceResponse. Unregistering
     * takes a registrationId string instead, and updating sends a params object.
     */
    fun registerDeviceForFirebase(token: String, deviceToken: String): Single<RegisterDeviceResponse>

    fun updateDeviceRegistrationForFirebase(token: String, params: FirebaseDeviceRegistrationParams): Single<EmptyResponse>

    fun unregisterDeviceForFirebase(token: String, registrationId: String): Single<EmptyResponse>

    /**
     * remoteId is nullable here too. The link comes back wrapped in PerfectScoreToSLink.
     */
    fun generatePerfectScoreToSLink(token: String, remoteId: Long?): Single<PerfectScoreToSLink>

    /**
     * Link generators differ in input. Contract management needs only a contractId, while facility
     * booking, courses booking and contract creation each take their own params class.
     */
    fun generateContractManagementLink(token: String, contractId: Long): Single<ContractManagementLink>

    fun generateFacilityBookingLink(token: String, params: GenerateFacilityBookingLinkParams): Single<FacilityBookingLink>

    fun generateCoursesBookingLink(token: String, params: GenerateCoursesBookingLinkParams): Single<CoursesBookingLink>

    fun generateCreateContractLink(token: String, params: GenerateCreateContractLinkParams): Single<CreateContractLink>

    fun generateReferral(token: String): Single<GenerateReferralResponse>

    fun updateAccount(token: String, updateAccountParams: UpdateAccountParams): Single<UpdateAccountResponse>

    /**
     * Sends a java.io.File. The reply type matches updateAccount, so both replies can be handled
     * the same way.
     */
    fun updateAccountPhoto(token: String, photoFile: File): Single<UpdateAccountResponse>

    fun generatePaymentLink(token: String, params: GeneratePaymentLinkParams): Single<GeneratePaymentLinkResponse>

    /**
     * Takes a clubId, so a QR code is requested per club. generateQrCodeForFamilyMember adds a
     * relationId for the same purpose.
     */
    fun generateQrCodeForUser(token: String, clubId: Long): Single<GenerateQrCodeResponse>

    /**
     * Add and remove come in pairs keyed by the same kind of id: trainerId, clubId or
     * classesTypeId. Each returns EmptyResponse, so the change is only visible by re-reading the
     * matching getFavourite fetch.
     */
    fun addTrainerToFavourites(token: String, trainerId: Long): Single<EmptyResponse>

    fun addClubToFavourites(token: String, clubId: Long): Single<EmptyResponse>

    fun addClassesTypeToFavourites(token: String, classesTypeId: Long): Single<EmptyResponse>

    fun removeTrainerFromFavourites(token: String, trainerId: Long): Single<EmptyResponse>

    fun removeClubFromFavourites(token: String, clubId: Long): Single<EmptyResponse>

    fun removeClassesTypeFromFavourites(token: String, classesTypeId: Long): Single<EmptyResponse>

    /**
     * getTwoFactorSecret returns the secret. enableTwoFactor only reports success or error, while
     * the two completeLogIn variants return AuthorizeResponse like loginWithEmail. Codes are
     * Strings, which keeps any leading zeros.
     */
    fun getTwoFactorSecret(token: String): Single<TwoFactorSecret>

    fun enableTwoFactor(token: String, code: String): Single<EmptyResponse>

    fun completeLogInWithTwoFactor(token: String, code: String): Single<AuthorizeResponse>

    fun enableTwoFactorAndCompleteLogIn(token: String, code: String): Single<AuthorizeResponse>

    fun requestAccountDelete(token: String): Single<EmptyResponse>

    /**
     * Sets one tracking-service activity by id with an explicit Boolean rather than flipping its
     * current value.
     */
    fun updateActivityConfiguration(token: String, trackingServiceActivityId: Long, isTurnedOn: Boolean): Single<EmptyResponse>

    fun getTrackingServicesActivities(token: String, timestamp: Long): Single<List<DbTrackingServiceActivity>>

    fun getTrackingServicesConnections(token: String, timestamp: Long): Single<List<DbTrackingServiceConnection>>

    /**
     * OAuth 1.0a takes two steps. This call fetches a request token, and connectOAuth1Service then
     * sends that token back together with the verifier returned after the user authorises it.
     */
    fun getRequestTokenForOAuth1Service(token: String, trackingServiceId: Long): Single<RequestTokenResponse>

    fun connectOAuth1Service(
        token: String,
        trackingServiceId: Long,
        requestToken: String,
        verifier: String
    ): Single<ConnectIntegrationResponse>

    /**
     * OAuth 2 takes one step here: the authorization code goes straight to the connect call, with
     * no request token.
     */
    fun connectOAuth2Service(token: String, trackingServiceId: Long, authCode: String): Single<ConnectIntegrationResponse>

    /**
     * Takes a trackingServiceConnectionId, which is a different id from the trackingServiceId used
     * when connecting.
     */
    fun disconnectTrackingService(token: String, trackingServiceConnectionId: Long): Single<EmptyResponse>

    /**
     * paymentId is a nullable String, unlike the Long ids elsewhere, and the signature lets null
     * through.
     */
    fun getPaymentStatus(token: String, paymentId: String?): Single<PaymentStatus>

    /**
     * The user and family-member entrance checks take separate params classes but share
     * VerifyClubEntranceResult, so one handler can read either reply.
     */
    fun verifyClubEntranceByQrCodeForUser(token: String, params: VerifyClubEntranceByQrCodeForUserParams): Single<VerifyClubEntranceResult>

    fun verifyClubEntranceByQrCodeForFamilyMember(
        token: String,
        params: VerifyClubEntranceByQrCodeForFamilyParams
    ): Single<VerifyClubEntranceResult>

    /**
     * createGoal returns CreateGoalResponse. A goal is later ended by its Long id through endGoal.
     */
    fun createGoal(token: String, createGoalParam: CreateGoalParam): Single<CreateGoalResponse>

    fun endGoal(token: String, goalId: Long): Single<EndGoalResponse>

    fun generateQrCodeForFamilyMember(token: String, clubId: Long, relationId: Long): Single<GenerateQrCodeResponse>

    /**
     * Booking and cancelling each take their own params class and return their own response type.
     */
    fun bookTorreRex(token: String, params: BookTorreRexParams): Single<BookTorreRexResponse>

    fun cancelTorreRex(token: String, params: CancelTorreRexParams): Single<CancelTorreRexResponse>

    /**
     * Both this and getAvailableSlots take TrainerAvailabilityParams, but they return different
     * items: TorreRexBlock here, TorreRex there.
     */
    fun getTrainerAvailability(token: String, params: TrainerAvailabilityParams): Single<List<TorreRexBlock>>

    fun getAvailableSlots(token: String, params: TrainerAvailabilityParams): Single<List<TorreRex>>

    /**
     * Takes no token and no arguments, and yields a plain String.
     */
    fun onlineJoin(): Single<String>

    /**
     * Deletes by activityId. The reply has no content.
     */
    fun deleteTimelineActivity(token: String, activityId: Long): Single<EmptyResponse>

}
