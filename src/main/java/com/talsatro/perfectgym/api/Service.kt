/*
 * Declares the client's HTTP contract with a REST backend as a Retrofit interface: Retrofit builds
 * the implementation at runtime, so no method here has a body. Reads are GET calls with query
 * parameters, and writes are POST calls whose request object is serialized by the converter the
 * Retrofit instance is built with. Every method except login, onlineJoin, register, resetPassword
 * and verifyEmail takes the Authorization header as its first argument, so each caller must supply
 * the credential on every call. Calls that return data give a Single of ApiEnvelope wrapping one
 * DTO or a list of DTOs, while actions that need no result give a Completable, which only signals
 * success or error. The returned Single or Completable is cold: nothing is sent until it is
 * subscribed, and each new subscription sends the request again.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.entitiesendpoint.requests.CreateGoalParam
import com.talsatro.perfectgym.entitiesendpoint.requests.ApiDiscoverRemoteAccountsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.BookClassParams
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelBookingParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.ClassesTypeFavouriteParams
import com.talsatro.perfectgym.entitiesendpoint.requests.ClubFavouriteParams
import com.talsatro.perfectgym.entitiesendpoint.requests.ConnectOAuth1ServiceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.ConnectOAuth2ServiceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.DeleteTimelineElementParams
import com.talsatro.perfectgym.entitiesendpoint.requests.DisconnectServiceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.DismissRatingParams
import com.talsatro.perfectgym.entitiesendpoint.requests.EndGoalParam
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractManagementLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateFacilityBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.LogInWithEmailParams
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams
import com.talsatro.perfectgym.entitiesendpoint.requests.RegisterDeviceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.RequestPasswordResetLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.ResendEmailConfirmationLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.SelectMembershipContextParams
import com.talsatro.perfectgym.entitiesendpoint.requests.ServiceActivityConfigurationParam
import com.talsatro.perfectgym.entitiesendpoint.requests.SignUpWithEmailParams
import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerFavouriteParams
import com.talsatro.perfectgym.entitiesendpoint.requests.TwoFactorCodeParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UnregisterDeviceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountNotificationsSettingsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateDeviceRegistrationParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForFamilyParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForUserParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyEmailParams
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountNotificationsSettingsGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountPrivacySettingsGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountProductGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.BannerGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.BookClassGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.BookTorreRexGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CancelBookingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CancelTorreRexGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassBookingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassRatingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeRatingSummaryGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeTagGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassVisitGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassWhoIsInGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubContactGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubEquipmentGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubLimitGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursExceptionGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubPhotoGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubUrlGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubWhoIsInCountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CompanyGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ConnectTrackingServiceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ContractChargeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ContractGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CoursesBookingLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CreateGoalGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.DiscountedCProductPriceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.EndGoalGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FacilityBookingLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FamilyMemberGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClassesTypeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteInstructorGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FeatureSettingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateContractManagementLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateCreateContractLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GeneratePaymentLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateQrCodeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateReferralGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GetRequestTokenGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GoalGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GoalProgressGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.OnlineJoiningGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentPlanGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentStatusGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreElementGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreLevelGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreToSUrlGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBlockGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBookingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexInstructorSkillGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexTypeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductCategoryGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductPaymentPlanGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductProductCategoryGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PushNotificationGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.RateClassGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralPrizeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralRuleGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.RegisterDeviceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.RemoteAccountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TagGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementDetailGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityConfigurationGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceConnectionGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TwoFactorSecretGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.UpdateAccountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyClubEntranceByQrCodeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

/**
 * Paths carry no leading slash, so Retrofit resolves each one against the base URL given to the
 * builder; a base URL ending in /v1/ turns "Clubs/Clubs" into /v1/Clubs/Clubs, whereas a base
 * without the trailing slash would drop its last segment. With the RxJava 2 call adapter, a
 * non-2xx response reaches subscribers as an HttpException error, not as an envelope, for both
 * Single and Completable methods.
 */
interface Service {

    /**
     * This is the only read in the Clubs group without a companyId, so it fetches clubs for
     * whatever scope the Authorization header grants; for example, a timestamp of 42 produces
     * Clubs/Clubs?timestamp=42.
     */
    @GET("Clubs/Clubs")
    fun getClubs(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubGoApiDto>>>

    /**
     * Query parameters are appended in declaration order, so companyId 3 and timestamp 42 produce
     * Clubs/Limits?companyId=3&timestamp=42. The same companyId-plus-timestamp shape is repeated
     * by the photos, contacts, equipment, opening-hours, exceptions and URLs calls below.
     */
    @GET("Clubs/Limits")
    fun getClubsLimits(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubLimitGoApiDto>>>

    @GET("Clubs/Photos")
    fun getClubsPhotos(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubPhotoGoApiDto>>>

    @GET("Clubs/Contacts")
    fun getContacts(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubContactGoApiDto>>>

    @GET("Clubs/Equipment")
    fun getEquipment(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubEquipmentGoApiDto>>>

    /**
     * Regular hours and their exceptions come from two separate calls returning different DTO
     * types, so a screen that needs both must combine the two results itself.
     */
    @GET("Clubs/OpeningHours")
    fun getOpeningHours(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubOpeningHoursGoApiDto>>>

    @GET("Clubs/OpeningHoursExceptions")
    fun getOpeningHoursExceptions(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubOpeningHoursExceptionGoApiDto>>>

    @GET("Clubs/Urls")
    fun getUrls(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClubUrlGoApiDto>>>

    /**
     * Takes no Authorization header, because it is one of the calls that produce an
     * AccountAuthorizationGoApiDto rather than requiring one; a failed login reaches the
     * subscriber as an error, not as an empty envelope.
     */
    @POST("Authorize/LogInWithEmail")
    fun login(
        @Body loginParams: LogInWithEmailParams
    ): Single<ApiEnvelope<AccountAuthorizationGoApiDto>>

    /**
     * The Kotlin parameter is spelled whiteLAbelId, but only the annotation value whiteLabelId is
     * sent as the query key, so renaming the parameter does not change the request. Both values
     * are Strings and are URL-encoded by Retrofit.
     */
    @GET("Authorize/OnlineJoining")
    fun onlineJoin(
        @Query("applicationType") applicationType: String,
        @Query("whiteLabelId") whiteLAbelId: String
    ): Single<ApiEnvelope<OnlineJoiningGoApiDto>>

    /**
     * Returns the same AccountAuthorizationGoApiDto envelope as login and the two-factor
     * completion calls, so code that handles an authorization result can treat all four responses
     * alike.
     */
    @POST("Authorize/SignUpWithEmail")
    fun register(
        @Body registerParams: SignUpWithEmailParams
    ): Single<ApiEnvelope<AccountAuthorizationGoApiDto>>

    /**
     * Returns Completable with no auth header: the caller learns only whether the backend accepted
     * the request, and any response body is discarded.
     */
    @POST("PasswordReset/RequestPasswordResetLink")
    fun resetPassword(
        @Body resetPasswordLinkParams: RequestPasswordResetLinkParams
    ): Completable

    /**
     * Despite the singular path segment Account, the response is typed as a list of
     * AccountGoApiDto, so callers must handle zero, one or several entries.
     */
    @GET("Accounts/Account")
    fun getAccounts(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<AccountGoApiDto>>>

    /**
     * Unlike resetPassword, this mail-related request is authenticated, so it needs the header of
     * a session that already exists.
     */
    @POST("Accounts/ResendEmailConfirmationLink")
    fun resendEmailConfirmationLink(
        @Header("Authorization") authHeader: String,
        @Body resendEmailConfirmationLinkParams: ResendEmailConfirmationLinkParams
    ): Completable

    @POST("Accounts/UpdateAccountPhoto")
    @Multipart
    fun updateAccountPhoto(
        @Header("Authorization") authHeader: String,
        @Part resource: MultipartBody.Part
    ): Single<ApiEnvelope<UpdateAccountGoApiDto>>

    /**
     * Shares its response DTO with updateAccountPhoto, so either update returns the account data
     * in the same shape.
     */
    @POST("Accounts/UpdateAccount")
    fun updateAccount(
        @Header("Authorization") authHeader: String,
        @Body updateResponse: UpdateAccountParams
    ): Single<ApiEnvelope<UpdateAccountGoApiDto>>

    /**
     * Settings are read as a list of GoApiDto entries but written back through a separate params
     * type in updateAccountNotificationsSettings, so the read and write shapes can differ.
     */
    @GET("Accounts/AccountNotificationsSettings")
    fun getAccountNotificationsSettings(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<AccountNotificationsSettingsGoApiDto>>>

    @POST("Accounts/UpdateAccountNotificationsSettings")
    fun updateAccountNotificationsSettings(
        @Header("Authorization") authHeader: String,
        @Body updateSettings: UpdateAccountNotificationsSettingsParams
    ): Completable

    @GET("Accounts/AccountPrivacySettings")
    fun getAccountPrivacySettings(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<AccountPrivacySettingsGoApiDto>>>

    /**
     * The body is the data-layer AccountPrivacySettings class, not a request params type or the
     * AccountPrivacySettingsGoApiDto returned by the getter above, so any change to that data
     * class directly changes the JSON this call sends.
     */
    @POST("Accounts/UpdateAccountPrivacySettings")
    fun updateAccountPrivacySettings(
        @Header("Authorization") authHeader: String,
        @Body updateSettings: AccountPrivacySettings
    ): Completable

    @GET("Accounts/FamilyMembers")
    fun getFamilyMembers(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<FamilyMemberGoApiDto>>>

    /**
     * This GET has no timestamp and is keyed only by clubId, so each call asks the backend for a
     * fresh code for that club and the current account.
     */
    @GET("AccessControl/GenerateQrCode")
    fun generateQrCode(
        @Header("Authorization") authHeader: String,
        @Query("clubId") clubId: Long
    ): Single<ApiEnvelope<GenerateQrCodeGoApiDto>>

    /**
     * Adds familyMemberAccountRelationId to the clubId query and returns the same
     * GenerateQrCodeGoApiDto type as the account holder's own code, so both results can be
     * displayed the same way.
     */
    @GET("AccessControl/GenerateQrCodeForFamilyMember")
    fun generateQrCodeForFamilyMember(
        @Header("Authorization") authHeader: String,
        @Query("clubId") clubId: Long,
        @Query("familyMemberAccountRelationId") familyMemberAccountRelationId: Long
    ): Single<ApiEnvelope<GenerateQrCodeGoApiDto>>

    /**
     * The family and user verification calls share one response DTO but take different params
     * types; note that the user variant's path has no ForUser suffix even though its method name
     * does.
     */
    @POST("AccessControl/VerifyClubEntranceByQrCodeForFamilyMember")
    fun verifyClubEntranceByQrCodeForFamilyMember(
        @Header("Authorization") authHeader: String,
        @Body verifyClubEntranceByQrCodeParams: VerifyClubEntranceByQrCodeForFamilyParams
    ): Single<ApiEnvelope<VerifyClubEntranceByQrCodeGoApiDto>>

    @POST("AccessControl/VerifyClubEntranceByQrCode")
    fun verifyClubEntranceByQrCodeForUser(
        @Header("Authorization") authHeader: String,
        @Body verifyClubEntranceByQrCodeParams: VerifyClubEntranceByQrCodeForUserParams
    ): Single<ApiEnvelope<VerifyClubEntranceByQrCodeGoApiDto>>

    /**
     * Takes no companyId, so the company list available here depends only on the account behind
     * the Authorization header.
     */
    @GET("Companies/Companies")
    fun getCompanies(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<CompanyGoApiDto>>>

    /**
     * The path segment is Campaigns while the method is named getBanner; the response is still a
     * list, so it may hold zero or many banners.
     */
    @GET("Campaigns/Banners")
    fun getBanner(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<BannerGoApiDto>>>

    /**
     * None of the Products reads take a companyId, unlike the Clubs and Classes reads; products,
     * categories, clubs and payment plans arrive as separate lists that must be joined client-side
     * through the link lists fetched below.
     */
    @GET("Products/Products")
    fun getProducts(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ProductGoApiDto>>>

    @GET("Products/AccountProducts")
    fun getAccountProducts(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<AccountProductGoApiDto>>>

    @GET("Products/ProductsCategories")
    fun getProductsCategories(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ProductCategoryGoApiDto>>>

    @GET("Products/ProductsClubs")
    fun getProductsClubs(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ProductClubGoApiDto>>>

    /**
     * Returns link records between products and categories rather than the categories themselves,
     * which come from getProductsCategories.
     */
    @GET("Products/ProductsProductsCategories")
    fun getProductProductCategories(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ProductProductCategoryGoApiDto>>>

    @GET("Products/ProductsPaymentsPlans")
    fun getProductPaymentPlans(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ProductPaymentPlanGoApiDto>>>

    /**
     * Unlike getPerfectScoreLevels, this call sends no timestamp query, so every call asks for the
     * full score list.
     */
    @GET("PerfectScore/PerfectScore")
    fun getPerfectScores(
        @Header("Authorization") authHeader: String
    ): Single<ApiEnvelope<List<PerfectScoreElementGoApiDto>>>

    @GET("PerfectScore/PerfectScoreLevels")
    fun getPerfectScoreLevels(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<PerfectScoreLevelGoApiDto>>>

    /**
     * Returns a single DTO, not a list, and takes only the Authorization header.
     */
    @GET("PerfectScore/PerfectScoreToSUrl")
    fun getPerfectScoreToSUrl(
        @Header("Authorization") authHeader: String
    ): Single<ApiEnvelope<PerfectScoreToSUrlGoApiDto>>

    /**
     * A POST with only the Authorization header and no body; Retrofit sends an empty request body,
     * and the response carries the secret as a TwoFactorSecretGoApiDto.
     */
    @POST("Authorize/GetTwoFactorSecret")
    fun getTwoFactorSecret(@Header("Authorization") authHeader: String): Single<ApiEnvelope<TwoFactorSecretGoApiDto>>

    /**
     * Sends the code in TwoFactorCodeParams and reports only success or failure; compare
     * enableTwoFactorAndCompleteLogIn, which takes the same params type but also returns an
     * authorization result.
     */
    @POST("Authorize/EnableTwoFactor")
    fun enableTwoFactor(
        @Header("Authorization") authHeader: String,
        @Body twoFactorCodeParams: TwoFactorCodeParams
    ): Completable

    /**
     * Requires an Authorization header and returns a fresh AccountAuthorizationGoApiDto, so the
     * caller must send whatever credential it currently holds and keep the one returned here for
     * later calls.
     */
    @POST("Authorize/CompleteLogInWithTwoFactor")
    fun completeLogInWithTwoFactor(
        @Header("Authorization") authHeader: String,
        @Body twoFactorCodeParams: TwoFactorCodeParams
    ): Single<ApiEnvelope<AccountAuthorizationGoApiDto>>

    @POST("Authorize/EnableTwoFactorAndCompleteLogIn")
    fun enableTwoFactorAndCompleteLogIn(
        @Header("Authorization") authHeader: String,
        @Body twoFactorCodeParams: TwoFactorCodeParams
    ): Single<ApiEnvelope<AccountAuthorizationGoApiDto>>

    /**
     * Classes and class types are scoped by companyId, while the ratings, tags and type-tag reads
     * that follow take only a timestamp.
     */
    @GET("Classes/Classes")
    fun getClasses(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassGoApiDto>>>

    @GET("Classes/ClassesTypes")
    fun getClassesTypes(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassTypeGoApiDto>>>

    @GET("Classes/ClassesTypesRatingSummaries")
    fun getClassesTypesRatingSummaries(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassTypeRatingSummaryGoApiDto>>>

    @GET("Classes/Tags")
    fun getClassesTags(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TagGoApiDto>>>

    /**
     * Returns link records between class types and tags; the tags themselves come from
     * getClassesTags, so both lists are needed to label a class type.
     */
    @GET("Classes/ClassesTypesTags")
    fun getClassesTypeTags(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassTypeTagGoApiDto>>>

    @GET("Classes/ClassesRatings")
    fun getClassesRatings(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassRatingGoApiDto>>>

    @GET("Timeline/Timeline")
    fun getTimelineActivities(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TimelineElementGoApiDto>>>

    /**
     * The method name says Stats, but the backend path is TimelineElementsDetails and the element
     * type is TimelineElementDetailGoApiDto.
     */
    @GET("Timeline/TimelineElementsDetails")
    fun getTimelineActivitiesStats(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TimelineElementDetailGoApiDto>>>

    /**
     * Method names use trainers while paths and DTOs use Instructors; both calls are scoped by
     * companyId.
     */
    @GET("Instructors/Instructors")
    fun getTrainers(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<InstructorGoApiDto>>>

    @GET("Instructors/InstructorsClubs")
    fun getTrainersClubs(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<InstructorClubGoApiDto>>>

    /**
     * Types and instructor skills take a companyId, but the bookings read below takes only a
     * timestamp.
     */
    @GET("PersonalTrainings/PersonalTrainingsTypes")
    fun getTorreRexTypes(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TorreRexTypeGoApiDto>>>

    @GET("PersonalTrainings/PersonalTrainingsInstructorsSkills")
    fun getTrainersSkills(
        @Header("Authorization") authHeader: String,
        @Query("companyId") companyId: Long,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TorreRexInstructorSkillGoApiDto>>>

    @GET("PersonalTrainings/Bookings")
    fun getTorreRexBookings(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TorreRexBookingGoApiDto>>>

    /**
     * Book and cancel each return their own GoApiDto envelope instead of Completable, so the
     * caller receives the backend's result object after the change.
     */
    @POST("PersonalTrainings/Book")
    fun bookTorreRex(
        @Header("Authorization") authHeader: String,
        @Body bookTorreRexParams: BookTorreRexParams
    ): Single<ApiEnvelope<BookTorreRexGoApiDto>>

    @POST("PersonalTrainings/CancelBooking")
    fun cancelTorreRex(
        @Header("Authorization") authHeader: String,
        @Body cancelTorreRexParams: CancelTorreRexParams
    ): Single<ApiEnvelope<CancelTorreRexGoApiDto>>

    /**
     * Takes no timestamp. startDate and endDate are plain Strings that Retrofit URL-encodes and
     * sends unchanged, so the caller alone decides their format. All four queries are required
     * because none of the parameters is nullable.
     */
    @GET("PersonalTrainings/TorreRexBlocks")
    fun getTorreRexBlocks(
        @Header("Authorization") authHeader: String,
        @Query("instructorId") instructorId: Long,
        @Query("clubId") clubId: Long,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<ApiEnvelope<List<TorreRexBlockGoApiDto>>>

    /**
     * This call takes the same query set as getTorreRexBlocks but returns
     * TorreRexGoApiDto items.
     */
    @GET("PersonalTrainings/AvailableSlots")
    fun getAvailableSlots(
        @Header("Authorization") authHeader: String,
        @Query("instructorId") instructorId: Long,
        @Query("clubId") clubId: Long,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<ApiEnvelope<List<TorreRexGoApiDto>>>

    /**
     * Add and remove each share one params type per entity (trainers, class types, clubs), and all
     * six return Completable, so the updated favourites list must be fetched again through the
     * matching get call.
     */
    @POST("Instructors/AddToFavourites")
    fun addTrainerToFavourites(
        @Header("Authorization") authHeader: String,
        @Body trainerFavouriteParams: TrainerFavouriteParams
    ): Completable

    @POST("Instructors/RemoveFromFavourites")
    fun removeTrainerFromFavourites(
        @Header("Authorization") authHeader: String,
        @Body trainerFavouriteParams: TrainerFavouriteParams
    ): Completable

    @POST("Classes/AddToFavourites")
    fun addClassesTypeToFavourites(
        @Header("Authorization") authHeader: String,
        @Body classesTypeFavouriteParams: ClassesTypeFavouriteParams
    ): Completable

    @POST("Classes/RemoveFromFavourites")
    fun removeClassesTypeFromFavourites(
        @Header("Authorization") authHeader: String,
        @Body classesTypeFavouriteParams: ClassesTypeFavouriteParams
    ): Completable

    @POST("Clubs/AddToFavourites")
    fun addClubToFavourites(
        @Header("Authorization") authHeader: String,
        @Body clubFavouriteParams: ClubFavouriteParams
    ): Completable

    @POST("Clubs/RemoveFromFavourites")
    fun removeClubFromFavourites(
        @Header("Authorization") authHeader: String,
        @Body clubFavouriteParams: ClubFavouriteParams
    ): Completable

    /**
     * Each favourites getter returns its own DTO type under the same Favourites path segment for
     * its entity.
     */
    @GET("Instructors/Favourites")
    fun getFavouriteTrainers(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<FavouriteInstructorGoApiDto>>>

    @GET("Classes/Favourites")
    fun getFavouriteClassesTypes(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<FavouriteClassesTypeGoApiDto>>>

    @GET("Clubs/Favourites")
    fun getFavouriteClubs(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<FavouriteClubGoApiDto>>>

    @GET("PushNotifications/Notifications")
    fun getPushNotifications(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<PushNotificationGoApiDto>>>

    /**
     * Booking and cancelling a class both return an envelope with a result DTO rather than
     * Completable.
     */
    @POST("Classes/Book")
    fun bookClasses(
        @Header("Authorization") authHeader: String,
        @Body bookClassesParams: BookClassParams
    ): Single<ApiEnvelope<BookClassGoApiDto>>

    @POST("Classes/CancelBooking")
    fun cancelClassBooking(
        @Header("Authorization") authHeader: String,
        @Body cancelClassesBookingParams: CancelBookingParams
    ): Single<ApiEnvelope<CancelBookingGoApiDto>>

    /**
     * Reads the BookingsV2 path, which is separate from the Classes/Book and Classes/CancelBooking
     * write paths above.
     */
    @GET("Classes/BookingsV2")
    fun getClassesBookings(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassBookingGoApiDto>>>

    @GET("Goals/Goals")
    fun getGoals(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<GoalGoApiDto>>>

    /**
     * Creating and ending a goal each return their own DTO, while progress for all goals comes
     * separately from getGoalsProgresses.
     */
    @POST("Goals/CreateGoal")
    fun createGoal(
        @Header("Authorization") authHeader: String,
        @Body createGoalParam: CreateGoalParam
    ): Single<ApiEnvelope<CreateGoalGoApiDto>>

    @POST("Goals/EndGoal")
    fun endGoal(
        @Header("Authorization") authHeader: String,
        @Body endGoalParam: EndGoalParam
    ): Single<ApiEnvelope<EndGoalGoApiDto>>

    @GET("Goals/GoalsProgresses")
    fun getGoalsProgresses(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<GoalProgressGoApiDto>>>

    /**
     * The method is named for participants, but the path is WhoIsIn and the data covers all
     * classes at once for the given timestamp, with no class id in the query.
     */
    @GET("Classes/WhoIsIn")
    fun getClassesParticipants(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassWhoIsInGoApiDto>>>

    @POST("Classes/RateClass")
    fun rateClass(
        @Header("Authorization") authHeader: String,
        @Body rateParams: RateClassParams
    ): Single<ApiEnvelope<RateClassGoApiDto>>

    /**
     * The body parameter is named rateParams like the one in rateClass, but its type is
     * DismissRatingParams, and this call returns only completion, with no rating DTO.
     */
    @POST("Classes/DismissClassRating")
    fun dismissClassRating(
        @Header("Authorization") authHeader: String,
        @Body rateParams: DismissRatingParams
    ): Completable

    @GET("FeaturesSettings/FeaturesSettings")
    fun getFeatureSettings(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<FeatureSettingGoApiDto>>>

    /**
     * Only registration returns a DTO; updating and unregistering a device return Completable, so
     * any value needed for those later calls must come from the caller's own params.
     */
    @POST("PushNotifications/RegisterDevice")
    fun registerDevice(
        @Header("Authorization") authHeader: String,
        @Body deviceParams: RegisterDeviceParams
    ): Single<ApiEnvelope<RegisterDeviceGoApiDto>>

    @POST("PushNotifications/UpdateDeviceRegistration")
    fun updateDeviceRegistration(
        @Header("Authorization") authHeader: String,
        @Body deviceParams: UpdateDeviceRegistrationParams
    ): Completable

    @POST("PushNotifications/UnregisterDevice")
    fun unregisterDevice(
        @Header("Authorization") authHeader: String,
        @Body deviceParams: UnregisterDeviceParams
    ): Completable

    /**
     * Method and path names differ (activity versus TimelineElement); the call reports only
     * success or failure.
     */
    @POST("Timeline/DeleteTimelineElement")
    fun deleteTimelineActivity(
        @Header("Authorization") authHeader: String,
        @Body deleteTimelineElementParams: DeleteTimelineElementParams
    ): Completable

    @GET("Classes/ClassesVisits")
    fun getClassesVisits(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ClassVisitGoApiDto>>>

    /**
     * Takes neither a timestamp nor a companyId, so every call requests all current counts visible
     * to the account.
     */
    @GET("Clubs/WhoIsInCount")
    fun getWhoIsInClubCount(
        @Header("Authorization") authHeader: String
    ): Single<ApiEnvelope<List<ClubWhoIsInCountGoApiDto>>>

    /**
     * One of the few calls without an Authorization header; it returns a VerifyEmailGoApiDto
     * instead of completing silently.
     */
    @POST("Authorize/VerifyEmail")
    fun verifyEmail(
        @Body verifyEmailParams: VerifyEmailParams
    ): Single<ApiEnvelope<VerifyEmailGoApiDto>>

    @GET("TrackingServices/Services")
    fun getTrackingServices(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TrackingServiceGoApiDto>>>

    @GET("TrackingServices/ServicesActivities")
    fun getTrackingServicesActivities(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TrackingServiceActivityGoApiDto>>>

    /**
     * The OAuth2 and OAuth1 connect calls take different params types but return the same
     * ConnectTrackingServiceGoApiDto, so the result is handled the same way whichever protocol was
     * used.
     */
    @POST("TrackingServices/ConnectOAuth2Service")
    fun connectOAuth2Service(
        @Header("Authorization") authHeader: String,
        @Body connectOAuth2ServiceParams: ConnectOAuth2ServiceParams
    ): Single<ApiEnvelope<ConnectTrackingServiceGoApiDto>>

    /**
     * This GET is keyed only by trackingServiceId, with no timestamp, so each call asks the
     * backend for a new token response for that service.
     */
    @GET("TrackingServices/GetRequestToken")
    fun getRequestToken(
        @Header("Authorization") authHeader: String,
        @Query("trackingServiceId") trackingServiceId: Long
    ): Single<ApiEnvelope<GetRequestTokenGoApiDto>>

    @POST("TrackingServices/ConnectOAuth1Service")
    fun connectOAuth1Service(
        @Header("Authorization") authHeader: String,
        @Body connectOAuth1ServiceParams: ConnectOAuth1ServiceParams
    ): Single<ApiEnvelope<ConnectTrackingServiceGoApiDto>>

    /**
     * Connections are read as a list here, while disconnectTrackingService returns only
     * completion, so the caller must fetch this list again to see what remains connected.
     */
    @GET("TrackingServices/ServicesConnections")
    fun getTrackingServicesConnections(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TrackingServiceConnectionGoApiDto>>>

    @POST("TrackingServices/DisconnectService")
    fun disconnectTrackingService(
        @Header("Authorization") authHeader: String,
        @Body disconnectServiceParams: DisconnectServiceParams
    ): Completable

    @GET("TrackingServices/ServicesActivitiesConfigurations")
    fun getActivitiesConfigurations(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<TrackingServiceActivityConfigurationGoApiDto>>>

    /**
     * Configurations are read as a list but written one at a time through
     * ServiceActivityConfigurationParam.
     */
    @POST("TrackingServices/ServiceActivityConfiguration")
    fun updateActivityConfiguration(
        @Header("Authorization") authHeader: String,
        @Body activityConfigurationParam: ServiceActivityConfigurationParam
    ): Completable

    /**
     * The method name says remote account and the parameter is named discoverRemoteAccountsParams,
     * but the path is SelectMembershipContext and the body type is SelectMembershipContextParams;
     * only the annotation and type decide what is sent.
     */
    @POST("Accounts/SelectMembershipContext")
    fun selectRemoteAccount(
        @Header("Authorization") authHeader: String,
        @Body discoverRemoteAccountsParams: SelectMembershipContextParams
    ): Completable

    /**
     * Returns only completion, so any accounts found must be read afterwards through
     * getRemoteAccounts.
     */
    @POST("RemoteAccounts/DiscoverRemoteAccount")
    fun discoverRemoteAccount(
        @Header("Authorization") authHeader: String,
        @Body discoverRemoteAccountsParams: ApiDiscoverRemoteAccountsParams
    ): Completable

    @GET("RemoteAccounts/Accounts")
    fun getRemoteAccounts(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<RemoteAccountGoApiDto>>>

    @GET("RemoteAccounts/Contracts")
    fun getRemoteAccountContracts(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ContractGoApiDto>>>

    @GET("RemoteAccounts/ContractsCharges")
    fun getContractCharges(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ContractChargeGoApiDto>>>

    /**
     * The contract-management and create-contract link calls are POSTs that each return their own
     * link DTO; unlike the Remote reads they send no timestamp.
     */
    @POST("RemoteAccounts/GenerateContractManagementLink")
    fun generateContractManagementLink(
        @Header("Authorization") authHeader: String,
        @Body generateContractManagementLinkParams: GenerateContractManagementLinkParams
    ): Single<ApiEnvelope<GenerateContractManagementLinkGoApiDto>>

    @POST("RemoteAccounts/GenerateCreateContractLink")
    fun generateCreateContractLink(
        @Header("Authorization") authHeader: String,
        @Body generateCreateContractLinkParams: GenerateCreateContractLinkParams
    ): Single<ApiEnvelope<GenerateCreateContractLinkGoApiDto>>

    @GET("RemoteAccounts/PaymentPlans")
    fun getRemotePaymentPlans(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<PaymentPlanGoApiDto>>>

    /**
     * paymentId is a String, not a Long as the other ids are, and is URL-encoded into the query.
     */
    @GET("Payments/GetPaymentStatus")
    fun getPaymentStatus(
        @Header("Authorization") authHeader: String,
        @Query("paymentId") paymentId: String
    ): Single<ApiEnvelope<PaymentStatusGoApiDto>>

    @POST("Payments/GeneratePaymentLink")
    fun generatePaymentLink(
        @Header("Authorization") authHeader: String,
        @Body generatePaymentLinkParams: GeneratePaymentLinkParams
    ): Single<ApiEnvelope<GeneratePaymentLinkGoApiDto>>

    /**
     * Retrofit repeats a List query once per element, so productsIds [5, 7] with clubId 2 produces
     * productsIds=5&productsIds=7&clubId=2; an empty list adds no productsIds key at all.
     */
    @GET("Products/DiscountedProductPrice")
    fun getDiscountedProductPrices(
        @Header("Authorization") authHeader: String,
        @Query("productsIds") productsIds: List<Long>,
        @Query("clubId") clubId: Long
    ): Single<ApiEnvelope<List<DiscountedCProductPriceGoApiDto>>>

    @POST("FacilityBooking/GenerateFacilityBookingLink")
    fun generateFacilityBookingLink(
        @Header("Authorization") authHeader: String,
        @Body generateFacilityBookingLinkParams: GenerateFacilityBookingLinkParams
    ): Single<ApiEnvelope<FacilityBookingLinkGoApiDto>>

    @POST("Courses/GenerateCoursesBookingLink")
    fun generateCoursesBookingLink(
        @Header("Authorization") authHeader: String,
        @Body generateCoursesBookingLinkParams: GenerateCoursesBookingLinkParams
    ): Single<ApiEnvelope<CoursesBookingLinkGoApiDto>>

    /**
     * A POST with only the Authorization header and no body that returns completion, so the caller
     * learns only whether the backend accepted it.
     */
    @POST("ApplicationLifetime/ApplicationStarted")
    fun startApplication(
        @Header("Authorization") authHeader: String
    ): Completable

    @GET("Referrals/ReferralRule")
    fun getReferralsRules(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ReferralRuleGoApiDto>>>

    /**
     * A GET with no timestamp, so every call requests a referral afresh instead of a list that can
     * be synced.
     */
    @GET("Referrals/GenerateReferral")
    fun generateReferral(
        @Header("Authorization") authHeader: String
    ): Single<ApiEnvelope<GenerateReferralGoApiDto>>

    @GET("Referrals/ReferralsPrizes")
    fun getReferralsPrizes(
        @Header("Authorization") authHeader: String,
        @Query("timestamp") timestamp: Long
    ): Single<ApiEnvelope<List<ReferralPrizeGoApiDto>>>

    /**
     * A header-only POST whose Completable says only whether the backend accepted the request.
     */
    @POST("AccountDelete/RequestAccountDelete")
    fun requestAccountDelete(
        @Header("Authorization") authHeader: String
    ): Completable

    /**
     * Like startApplication, this sends an empty POST and returns completion only; it fetches no
     * data itself.
     */
    @POST("ApplicationLifetime/ApplicationNeedsRefreshedUserData")
    fun refreshUserData(
        @Header("Authorization") authHeader: String
    ): Completable
}
