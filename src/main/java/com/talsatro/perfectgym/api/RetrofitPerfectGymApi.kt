/*
 * Implements PerfectGymApi by turning raw Service responses into domain values and one error type.
 * Each method builds the request arguments and prefixes the token with the bearer scheme. It then
 * calls a per-endpoint closure over Service and sends the result through one of three private
 * adapters. mapData handles a single enveloped object, mapList an enveloped list mapped element by
 * element, and toEmpty a bodiless endpoint, which yields EmptyResponse. All three convert HTTP
 * failures with asApiError before attaching debug logging, so the logs show the converted error.
 * Single paths move onto the injected scheduler before mapping; Completable paths do not.
 */
package com.talsatro.perfectgym.api

import app.model.AppProviders
import app.time.TimeProvider
import com.squareup.moshi.Moshi
import com.talsatro.perfectgym.data.*
import com.talsatro.perfectgym.entitiesendpoint.requests.*
import com.talsatro.perfectgym.util.LogLevel
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.quanovio.log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import java.io.File

/**
 * Builds the bearer value from a raw token; for example "abc".auth is "bearer abc". Every
 * token-taking method below passes token.auth to its closure, never the bare token.
 */
val String.auth: String
    get() = "bearer $this"

/**
 * Adds debug logs around a Single without changing its values: one line per subscription with the
 * arguments, then one line on success or error, all tagged "api call". The hooks fire once per
 * subscription, so a retried or resubscribed Single logs its arguments again. resultToo defaults
 * to false and no call in this class sets it, so results stay out of the log unless a caller opts
 * in.
 */
internal fun <T> Single<T>.logApiCall(callName: String, vararg args: Any, resultToo: Boolean = false): Single<T> =
    doOnSubscribe {
        // contentDeepToString also prints nested arrays element by element; empty args print as
        // [], and args (5L, 100L) give "getBanner: args: [5, 100]".
        log("$callName: args: ${args.contentDeepToString()}", LogLevel.DEBUG, "api call")
    }.doOnSuccess { result ->
        log("$callName: ${if (resultToo) "success: $result" else "success."}", LogLevel.DEBUG, "api call")
    }.doOnError { error ->
        log("$callName: error: $error", LogLevel.DEBUG, "api call")
    }

/**
 * Completable version of the Single logger: the same subscribe and error lines, with a fixed
 * success message because there is no result to print.
 */
internal fun Completable.logApiCall(callName: String, vararg args: Any): Completable =
        doOnSubscribe {
            log("$callName: args: ${args.contentDeepToString()}", LogLevel.DEBUG, "api call")
        }.doOnComplete {
            log("$callName: success.", LogLevel.DEBUG, "api call")
        }.doOnError { error ->
            log("$callName: error: $error", LogLevel.DEBUG, "api call")
        }

/**
 * The app's client of the gym API: each call runs its Service request through the matching
 * RetrofitPerfectGymApi*Closure and maps the enveloped DTOs with its *Closure2. An envelope that
 * carries errors, or an HTTP error, fails the Single with a PGApiException holding the first
 * ApiError.
 */
class RetrofitPerfectGymApi(
    private val service: Service,
    private val timeProvider: TimeProvider,
    private val requestTimestampsCache: RequestTimestampsCache,
    private val moshi: Moshi,
    private val scheduler: Scheduler
) : PerfectGymApi {

    /**
     * An error the API reported; code is the API's error code, or the HTTP status when the
     * response had no error envelope.
     */
    class PGApiException(val error: ApiError) : RuntimeException(error.message, error.cause) {
        /**
         * Lets callers branch on the error code; for example it is "404" when asApiError fell back
         * to the HTTP status.
         */
        val code: String get() = error.code
    }

    companion object {
        /**
         * Each of the three factories delegates to app.model.createApi and returns whatever that
         * builds.
         */
        fun createApi(): PerfectGymApi = app.model.createApi()

        fun createTokenApi(): PerfectGymApi = app.model.createApi()

        fun createLegacyApi(): PerfectGymApi = app.model.createApi()

        /** The envelope's data through mapper, or its first error thrown as a PGApiException. */
        fun <T, R> mapEnvelope(mapper: (T) -> R, api: RetrofitPerfectGymApi, envelope: ApiEnvelope<T>): R {
            // Only the first error is used and any further errors are dropped; a null or empty
            // errors list counts as success. A throw here, inside mapData's map step, becomes the
            // Single's error.
            envelope.errors?.firstOrNull()?.let { throw PGApiException(it) }
            // T is erased, so this cast checks nothing at runtime; data of another shape fails
            // with a ClassCastException where the value is first used as its real type, not here.
            @Suppress("UNCHECKED_CAST")
            return mapper(envelope.data as T)
        }
    }

    /**
     * Turns a Retrofit HttpException into a PGApiException and returns every other Throwable
     * unchanged. Network failures, and PGApiExceptions already thrown by mapEnvelope, therefore
     * keep their own type.
     */
    private fun asApiError(error: Throwable): Throwable {
        if (error !is HttpException) return error
        // Reads the whole error body as text. An OkHttp response body can be consumed only once,
        // so later handlers of the same HttpException find it empty. A missing body gives null and
        // goes straight to the fallback.
        val body = error.response()?.errorBody()?.string()
        // runCatching swallows parse failures. Malformed JSON, an unexpected shape or an empty
        // errors list all leave apiError null.
        val apiError = runCatching { body?.let { moshi.adapter(ApiErrors::class.java).fromJson(it) } }
            .getOrNull()?.errors?.firstOrNull()
        // Fallback when the body held no usable error: the HTTP status message and the status code
        // as text. For example, a 503 with an HTML page gives code "503", with the HttpException
        // kept as cause.
        return PGApiException(apiError ?: ApiError(error.message(), error.code().toString(), cause = error))
    }

    /**
     * Shared pipeline for endpoints that return one enveloped object. observeOn comes first, so
     * the envelope check, the mapper and the success or error log run on the injected scheduler.
     * onErrorResumeNext sits after map, so both HTTP failures and mapEnvelope's exceptions pass
     * through asApiError before logApiCall sees them. No call in this class passes the token among
     * the logged args.
     */
    private fun <T, R> Single<ApiEnvelope<T>>.mapData(name: String, mapper: (T) -> R, vararg args: Any): Single<R> =
        observeOn(scheduler)
            .map { mapEnvelope(mapper, this@RetrofitPerfectGymApi, it) }
            .onErrorResumeNext { error: Throwable -> Single.error(asApiError(error)) }
            .logApiCall(name, *args)

    /**
     * Wraps mapper so it runs on each element in order. An empty list maps to an empty list, and
     * one failing element fails the whole Single.
     */
    private fun <T, R> Single<ApiEnvelope<List<T>>>.mapList(name: String, mapper: (T) -> R, vararg args: Any): Single<List<R>> =
        mapData(name, { list: List<T> -> list.map(mapper) }, *args)

    /**
     * Pipeline for bodiless endpoints: HTTP failures go through asApiError, then logging, and
     * completion becomes EmptyResponse so these methods return a Single like the others. There is
     * no observeOn here, so logging and the EmptyResponse emission happen on whatever thread the
     * Completable signals on.
     */
    private fun Completable.toEmpty(name: String, vararg args: Any): Single<EmptyResponse> =
        onErrorResumeNext { error: Throwable -> Completable.error(asApiError(error)) }
            .logApiCall(name, *args)
            .toSingleDefault(EmptyResponse)

    /**
     * A getter, so a new ClientApplicationInfo is built on each use and reads the configured wlId
     * at that moment. Only the four token-free account calls (login, register, password reset,
     * email verification) attach it.
     */
    private val clientApplicationInfo: ClientApplicationInfo
        get() = ClientApplicationInfo(ClientApplicationInfo.Type.whiteLabel.value, AppProviders.config().wlId)

    /**
     * Only the email is passed to the log args, so the password never appears in the debug line;
     * the Closure2 maps the enveloped login data.
     */
    override fun loginWithEmail(email: String, password: String) =
        RetrofitPerfectGymApiLoginWithEmailClosure(service)(LogInWithEmailParams(email, password, clientApplicationInfo))
            .mapData("loginWithEmail", RetrofitPerfectGymApiLoginWithEmailClosure2, email)

    /**
     * Like login, this logs only the email; the names and the password travel only in
     * SignUpWithEmailParams.
     */
    override fun register(firstName: String, lastName: String, email: String, password: String) =
        RetrofitPerfectGymApiRegisterClosure(service)(SignUpWithEmailParams(email, password, clientApplicationInfo, firstName, lastName))
            .mapData("register", RetrofitPerfectGymApiRegisterClosure2, email)

    /**
     * A bodiless endpoint, so success is EmptyResponse rather than mapped data.
     */
    override fun resetPassword(email: String) =
        RetrofitPerfectGymApiResetPasswordClosure(service)(RequestPasswordResetLinkParams(email, clientApplicationInfo))
            .toEmpty("resetPassword", email)

    /**
     * The Closure2 reduces the DTO to its VerifyEmailGoApiDto.Action.
     */
    override fun verifyEmail(email: String) =
        RetrofitPerfectGymApiVerifyEmailClosure(service)(VerifyEmailParams(email, clientApplicationInfo))
            .mapData("verifyEmail", RetrofitPerfectGymApiVerifyEmailClosure2, email)

    /**
     * Sends an empty ResendEmailConfirmationLinkParams body; the token is the only input, so the
     * log shows args [].
     */
    override fun resendEmailConfirmationLink(token: String) =
        RetrofitPerfectGymApiResendEmailConfirmationLinkClosure(service)(token.auth, ResendEmailConfirmationLinkParams())
            .toEmpty("resendEmailConfirmationLink")

    /**
     * Sends the caller's params as the body and logs them through their toString.
     */
    override fun discoverRemoteAccount(token: String, params: ApiDiscoverRemoteAccountsParams) =
        RetrofitPerfectGymApiDiscoverRemoteAccountClosure(service)(token.auth, params).toEmpty("discoverRemoteAccount", params)

    /**
     * Wraps the id in SelectMembershipContextParams and logs the bare id.
     */
    override fun selectRemoteAccount(token: String, remoteAccountId: Long) =
        RetrofitPerfectGymApiSelectRemoteAccountClosure(service)(token.auth, SelectMembershipContextParams(remoteAccountId))
            .toEmpty("selectRemoteAccount", remoteAccountId)

    /**
     * Token-only request with no body params; completion maps to EmptyResponse.
     */
    override fun sendNewUserStarted(token: String) =
        RetrofitPerfectGymApiSendNewUserStartedClosure(service)(token.auth).toEmpty("sendNewUserStarted")

    override fun sendRefreshUserData(token: String) =
        RetrofitPerfectGymApiSendRefreshUserDataClosure(service)(token.auth).toEmpty("sendRefreshUserData")

    /**
     * Typical list fetch: timestamp is forwarded unchanged and logged, and each returned element
     * goes through the Closure2.
     */
    override fun getActivitiesConfigurations(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetActivitiesConfigurationsClosure(service)(token.auth, timestamp)
            .mapList("getActivitiesConfigurations", RetrofitPerfectGymApiGetActivitiesConfigurationsClosure2, timestamp)

    /**
     * Timestamp-keyed list fetch, mapped element by element.
     */
    override fun getAccountNotificationsSettings(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetAccountNotificationsSettingsClosure(service)(token.auth, timestamp)
            .mapList("getAccountNotificationsSettings", RetrofitPerfectGymApiGetAccountNotificationsSettingsClosure2, timestamp)

    /**
     * Sends the params object as given, logs it via toString, and completes with EmptyResponse.
     */
    override fun updateAccountNotificationsSettings(token: String, accountNotificationsSettings: UpdateAccountNotificationsSettingsParams) =
        RetrofitPerfectGymApiUpdateAccountNotificationsSettingsClosure(service)(token.auth, accountNotificationsSettings)
            .toEmpty("updateAccountNotificationsSettings", accountNotificationsSettings)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getAccountPrivacySettings(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetAccountPrivacySettingsClosure(service)(token.auth, timestamp)
            .mapList("getAccountPrivacySettings", RetrofitPerfectGymApiGetAccountPrivacySettingsClosure2, timestamp)

    /**
     * The AccountPrivacySettings object is the request body and is logged; completion becomes
     * EmptyResponse.
     */
    override fun updateAccountPrivacySettings(token: String, accountPrivacySettings: AccountPrivacySettings) =
        RetrofitPerfectGymApiUpdateAccountPrivacySettingsClosure(service)(token.auth, accountPrivacySettings)
            .toEmpty("updateAccountPrivacySettings", accountPrivacySettings)

    override fun getAccounts(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetAccountsClosure(service)(token.auth, timestamp)
            .mapList("getAccounts", RetrofitPerfectGymApiGetAccountsClosure2, timestamp)

    override fun getAccountProducts(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetAccountProductsClosure(service)(token.auth, timestamp)
            .mapList("getAccountProducts", RetrofitPerfectGymApiGetAccountProductsClosure2, timestamp)

    /**
     * Company-scoped fetch: companyId then timestamp, in that order, in both the request and the
     * log args.
     */
    override fun getBanner(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetBannerClosure(service)(token.auth, companyId, timestamp)
            .mapList("getBanner", RetrofitPerfectGymApiGetBannerClosure2, companyId, timestamp)

    /**
     * Same company-scoped shape as getBanner.
     */
    override fun getClasses(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesClosure(service)(token.auth, companyId, timestamp)
            .mapList("getClasses", RetrofitPerfectGymApiGetClassesClosure2, companyId, timestamp)

    override fun getClassesBookings(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesBookingsClosure(service)(token.auth, timestamp)
            .mapList("getClassesBookings", RetrofitPerfectGymApiGetClassesBookingsClosure2, timestamp)

    override fun getClassesParticipants(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesParticipantsClosure(service)(token.auth, timestamp)
            .mapList("getClassesParticipants", RetrofitPerfectGymApiGetClassesParticipantsClosure2, timestamp)

    override fun getClassesRatings(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesRatingsClosure(service)(token.auth, timestamp)
            .mapList("getClassesRatings", RetrofitPerfectGymApiGetClassesRatingsClosure2, timestamp)

    override fun getClassesTags(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesTagsClosure(service)(token.auth, timestamp)
            .mapList("getClassesTags", RetrofitPerfectGymApiGetClassesTagsClosure2, timestamp)

    override fun getClassesTypeTags(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesTypeTagsClosure(service)(token.auth, timestamp)
            .mapList("getClassesTypeTags", RetrofitPerfectGymApiGetClassesTypeTagsClosure2, timestamp)

    /**
     * Company-scoped list fetch.
     */
    override fun getClassesTypes(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesTypesClosure(service)(token.auth, companyId, timestamp)
            .mapList("getClassesTypes", RetrofitPerfectGymApiGetClassesTypesClosure2, companyId, timestamp)

    override fun getClassesTypesRatingSummaries(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesTypesRatingSummariesClosure(service)(token.auth, timestamp)
            .mapList("getClassesTypesRatingSummaries", RetrofitPerfectGymApiGetClassesTypesRatingSummariesClosure2, timestamp)

    override fun getClassesVisits(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetClassesVisitsClosure(service)(token.auth, timestamp)
            .mapList("getClassesVisits", RetrofitPerfectGymApiGetClassesVisitsClosure2, timestamp)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getClubs(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetClubsClosure(service)(token.auth, timestamp)
            .mapList("getClubs", RetrofitPerfectGymApiGetClubsClosure2, timestamp)

    /**
     * Company-scoped list fetch.
     */
    override fun getClubsLimits(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetClubsLimitsClosure(service)(token.auth, companyId, timestamp)
            .mapList("getClubsLimits", RetrofitPerfectGymApiGetClubsLimitsClosure2, companyId, timestamp)

    override fun getClubsPhotos(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetClubsPhotosClosure(service)(token.auth, companyId, timestamp)
            .mapList("getClubsPhotos", RetrofitPerfectGymApiGetClubsPhotosClosure2, companyId, timestamp)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getCompanies(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetCompaniesClosure(service)(token.auth, timestamp)
            .mapList("getCompanies", RetrofitPerfectGymApiGetCompaniesClosure2, timestamp)

    override fun getContacts(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetContactsClosure(service)(token.auth, companyId, timestamp)
            .mapList("getContacts", RetrofitPerfectGymApiGetContactsClosure2, companyId, timestamp)

    override fun getContractCharges(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetContractChargesClosure(service)(token.auth, timestamp)
            .mapList("getContractCharges", RetrofitPerfectGymApiGetContractChargesClosure2, timestamp)

    /**
     * Unpacks params into product ids and club id for the request but logs the whole params
     * object; each returned element is mapped.
     */
    override fun getDiscountedProductPrice(token: String, params: DiscountedProductPriceParams) =
        RetrofitPerfectGymApiGetDiscountedProductPriceClosure(service)(token.auth, params.productsIds, params.clubId)
            .mapList("getDiscountedProductPrice", RetrofitPerfectGymApiGetDiscountedProductPriceClosure2, params)

    /**
     * Company-scoped list fetch.
     */
    override fun getEquipment(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetEquipmentClosure(service)(token.auth, companyId, timestamp)
            .mapList("getEquipment", RetrofitPerfectGymApiGetEquipmentClosure2, companyId, timestamp)

    override fun getFamilyMembers(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetFamilyMembersClosure(service)(token.auth, timestamp)
            .mapList("getFamilyMembers", RetrofitPerfectGymApiGetFamilyMembersClosure2, timestamp)

    override fun getFavouriteClassesTypes(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetFavouriteClassesTypesClosure(service)(token.auth, timestamp)
            .mapList("getFavouriteClassesTypes", RetrofitPerfectGymApiGetFavouriteClassesTypesClosure2, timestamp)

    override fun getFavouriteClubs(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetFavouriteClubsClosure(service)(token.auth, timestamp)
            .mapList("getFavouriteClubs", RetrofitPerfectGymApiGetFavouriteClubsClosure2, timestamp)

    override fun getFavouriteTrainers(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetFavouriteTrainersClosure(service)(token.auth, timestamp)
            .mapList("getFavouriteTrainers", RetrofitPerfectGymApiGetFavouriteTrainersClosure2, timestamp)

    override fun getFeatureSettings(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetFeatureSettingsClosure(service)(token.auth, timestamp)
            .mapList("getFeatureSettings", RetrofitPerfectGymApiGetFeatureSettingsClosure2, timestamp)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getGoals(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetGoalsClosure(service)(token.auth, timestamp)
            .mapList("getGoals", RetrofitPerfectGymApiGetGoalsClosure2, timestamp)

    override fun getGoalsProgresses(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetGoalsProgressesClosure(service)(token.auth, timestamp)
            .mapList("getGoalsProgresses", RetrofitPerfectGymApiGetGoalsProgressesClosure2, timestamp)

    /**
     * Company-scoped list fetch.
     */
    override fun getOpeningHours(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetOpeningHoursClosure(service)(token.auth, companyId, timestamp)
            .mapList("getOpeningHours", RetrofitPerfectGymApiGetOpeningHoursClosure2, companyId, timestamp)

    override fun getOpeningHoursExceptions(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetOpeningHoursExceptionsClosure(service)(token.auth, companyId, timestamp)
            .mapList("getOpeningHoursExceptions", RetrofitPerfectGymApiGetOpeningHoursExceptionsClosure2, companyId, timestamp)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getPaymentPlans(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetPaymentPlansClosure(service)(token.auth, timestamp)
            .mapList("getPaymentPlans", RetrofitPerfectGymApiGetPaymentPlansClosure2, timestamp)

    override fun getPerfectScoreLevels(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetPerfectScoreLevelsClosure(service)(token.auth, timestamp)
            .mapList("getPerfectScoreLevels", RetrofitPerfectGymApiGetPerfectScoreLevelsClosure2, timestamp)

    /**
     * Takes no timestamp, so the log line shows empty args [].
     */
    override fun getPerfectScores(token: String) =
        RetrofitPerfectGymApiGetPerfectScoresClosure(service)(token.auth)
            .mapList("getPerfectScores", RetrofitPerfectGymApiGetPerfectScoresClosure2)

    override fun getTorreRexBookings(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetTorreRexBookingsClosure(service)(token.auth, timestamp)
            .mapList("getTorreRexBookings", RetrofitPerfectGymApiGetTorreRexBookingsClosure2, timestamp)

    override fun getTorreRexTypes(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetTorreRexTypesClosure(service)(token.auth, companyId, timestamp)
            .mapList("getTorreRexTypes", RetrofitPerfectGymApiGetTorreRexTypesClosure2, companyId, timestamp)

    override fun getProductProductCategories(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetProductProductCategoriesClosure(service)(token.auth, timestamp)
            .mapList("getProductProductCategories", RetrofitPerfectGymApiGetProductProductCategoriesClosure2, timestamp)

    override fun getProducts(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetProductsClosure(service)(token.auth, timestamp)
            .mapList("getProducts", RetrofitPerfectGymApiGetProductsClosure2, timestamp)

    override fun getProductsCategories(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetProductsCategoriesClosure(service)(token.auth, timestamp)
            .mapList("getProductsCategories", RetrofitPerfectGymApiGetProductsCategoriesClosure2, timestamp)

    override fun getProductsClubs(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetProductsClubsClosure(service)(token.auth, timestamp)
            .mapList("getProductsClubs", RetrofitPerfectGymApiGetProductsClubsClosure2, timestamp)

    override fun getProductsPaymentPlans(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetProductsPaymentPlansClosure(service)(token.auth, timestamp)
            .mapList("getProductsPaymentPlans", RetrofitPerfectGymApiGetProductsPaymentPlansClosure2, timestamp)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getPushNotifications(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetPushNotificationsClosure(service)(token.auth, timestamp)
            .mapList("getPushNotifications", RetrofitPerfectGymApiGetPushNotificationsClosure2, timestamp)

    override fun getReferralsPrizes(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetReferralsPrizesClosure(service)(token.auth, timestamp)
            .mapList("getReferralsPrizes", RetrofitPerfectGymApiGetReferralsPrizesClosure2, timestamp)

    override fun getReferralsRules(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetReferralsRulesClosure(service)(token.auth, timestamp)
            .mapList("getReferralsRules", RetrofitPerfectGymApiGetReferralsRulesClosure2, timestamp)

    override fun getRemoteAccountContracts(token: String, remoteId: Long?, timestamp: Long) =
        RetrofitPerfectGymApiGetRemoteAccountContractsClosure(service)(token.auth, timestamp)
            .mapList("getRemoteAccountContracts", RetrofitPerfectGymApiGetRemoteAccountContractsClosure2, timestamp)

    override fun getRemoteAccounts(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetRemoteAccountsClosure(service)(token.auth, timestamp)
            .mapList("getRemoteAccounts", RetrofitPerfectGymApiGetRemoteAccountsClosure2, timestamp)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getTimelineActivities(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetTimelineActivitiesClosure(service)(token.auth, timestamp)
            .mapList("getTimelineActivities", RetrofitPerfectGymApiGetTimelineActivitiesClosure2, timestamp)

    override fun getTimelineActivitiesStats(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetTimelineActivitiesStatsClosure(service)(token.auth, timestamp)
            .mapList("getTimelineActivitiesStats", RetrofitPerfectGymApiGetTimelineActivitiesStatsClosure2, timestamp)

    /**
     * Company-scoped list fetch.
     */
    override fun getTrainersClubs(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetTrainersClubsClosure(service)(token.auth, companyId, timestamp)
            .mapList("getTrainersClubs", RetrofitPerfectGymApiGetTrainersClubsClosure2, companyId, timestamp)

    override fun getTrainers(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetTrainersClosure(service)(token.auth, companyId, timestamp)
            .mapList("getTrainers", RetrofitPerfectGymApiGetTrainersClosure2, companyId, timestamp)

    override fun getTrainersSkills(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetTrainersSkillsClosure(service)(token.auth, companyId, timestamp)
            .mapList("getTrainersSkills", RetrofitPerfectGymApiGetTrainersSkillsClosure2, companyId, timestamp)

    /**
     * Timestamp-keyed list fetch.
     */
    override fun getTrackingServices(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetTrackingServicesClosure(service)(token.auth, timestamp)
            .mapList("getTrackingServices", RetrofitPerfectGymApiGetTrackingServicesClosure2, timestamp)

    override fun getUrls(token: String, companyId: Long, timestamp: Long) =
        RetrofitPerfectGymApiGetUrlsClosure(service)(token.auth, companyId, timestamp)
            .mapList("getUrls", RetrofitPerfectGymApiGetUrlsClosure2, companyId, timestamp)

    /**
     * Only clears requestTimestampsCache; no request is sent.
     */
    override fun resetThrottle() = requestTimestampsCache.clear()

    /**
     * Token-only list fetch that logs empty args.
     */
    override fun getWhoIsInClubCount(token: String) =
        RetrofitPerfectGymApiGetWhoIsInClubCountClosure(service)(token.auth)
            .mapList("getWhoIsInClubCount", RetrofitPerfectGymApiGetWhoIsInClubCountClosure2)

    /**
     * Unlike dismissClassRating, this endpoint returns a body, which the Closure2 maps; the params
     * are logged via toString.
     */
    override fun rateClass(token: String, rateClassParams: RateClassParams) =
        RetrofitPerfectGymApiRateClassClosure(service)(token.auth, rateClassParams)
            .mapData("rateClass", RetrofitPerfectGymApiRateClassClosure2, rateClassParams)

    /**
     * Bodiless: completion becomes EmptyResponse.
     */
    override fun dismissClassRating(token: String, classesId: Long) =
        RetrofitPerfectGymApiDismissClassRatingClosure(service)(token.auth, DismissRatingParams(classesId))
            .toEmpty("dismissClassRating", classesId)

    /**
     * accountRelationId may be null and goes into BookClassParams as given; only classesId is
     * logged.
     */
    override fun bookClasses(token: String, classesId: Long, accountRelationId: Long?) =
        RetrofitPerfectGymApiBookClassesClosure(service)(token.auth, BookClassParams(classesId, accountRelationId))
            .mapData("bookClasses", RetrofitPerfectGymApiBookClassesClosure2, classesId)

    /**
     * Mirrors bookClasses with CancelBookingParams; only the booking id is logged.
     */
    override fun cancelClassBooking(token: String, classesBookingId: Long, accountRelationId: Long?) =
        RetrofitPerfectGymApiCancelClassBookingClosure(service)(token.auth, CancelBookingParams(classesBookingId, accountRelationId))
            .mapData("cancelClassBooking", RetrofitPerfectGymApiCancelClassBookingClosure2, classesBookingId)

    /**
     * Registers with the fixed androidFcm platform value; the device token is not among the log
     * args.
     */
    override fun registerDeviceForFirebase(token: String, deviceToken: String) =
        RetrofitPerfectGymApiRegisterDeviceForFirebaseClosure(service)(token.auth, RegisterDeviceParams(deviceToken, RegisterDeviceParams.Platform.androidFcm.value))
            .mapData("registerDeviceForFirebase", RetrofitPerfectGymApiRegisterDeviceForFirebaseClosure2)

    /**
     * Rebuilds the caller's params as UpdateDeviceRegistrationParams, fixing the platform to
     * androidFcm and keeping deviceToken and registrationId; nothing is logged as args.
     */
    override fun updateDeviceRegistrationForFirebase(token: String, params: FirebaseDeviceRegistrationParams) =
        RetrofitPerfectGymApiUpdateDeviceRegistrationForFirebaseClosure(service)(
            token.auth,
            UpdateDeviceRegistrationParams(params.deviceToken, UpdateDeviceRegistrationParams.Platform.androidFcm.value, params.registrationId)
        ).toEmpty("updateDeviceRegistrationForFirebase")

    /**
     * Bodiless; the registration id is not logged.
     */
    override fun unregisterDeviceForFirebase(token: String, registrationId: String) =
        RetrofitPerfectGymApiUnregisterDeviceForFirebaseClosure(service)(token.auth, UnregisterDeviceParams(registrationId))
            .toEmpty("unregisterDeviceForFirebase")

    /**
     * Token-only request whose enveloped result the Closure2 maps.
     */
    override fun generatePerfectScoreToSLink(token: String, remoteId: Long?) =
        RetrofitPerfectGymApiGeneratePerfectScoreToSLinkClosure(service)(token.auth)
            .mapData("generatePerfectScoreToSLink", RetrofitPerfectGymApiGeneratePerfectScoreToSLinkClosure2)

    /**
     * Wraps contractId in GenerateContractManagementLinkParams and logs it.
     */
    override fun generateContractManagementLink(token: String, contractId: Long) =
        RetrofitPerfectGymApiGenerateContractManagementLinkClosure(service)(token.auth, GenerateContractManagementLinkParams(contractId))
            .mapData("generateContractManagementLink", RetrofitPerfectGymApiGenerateContractManagementLinkClosure2, contractId)

    /**
     * Sends params as given and logs them via toString; the same shape as the two link generators
     * below.
     */
    override fun generateFacilityBookingLink(token: String, params: GenerateFacilityBookingLinkParams) =
        RetrofitPerfectGymApiGenerateFacilityBookingLinkClosure(service)(token.auth, params)
            .mapData("generateFacilityBookingLink", RetrofitPerfectGymApiGenerateFacilityBookingLinkClosure2, params)

    override fun generateCoursesBookingLink(token: String, params: GenerateCoursesBookingLinkParams) =
        RetrofitPerfectGymApiGenerateCoursesBookingLinkClosure(service)(token.auth, params)
            .mapData("generateCoursesBookingLink", RetrofitPerfectGymApiGenerateCoursesBookingLinkClosure2, params)

    override fun generateCreateContractLink(token: String, params: GenerateCreateContractLinkParams) =
        RetrofitPerfectGymApiGenerateCreateContractLinkClosure(service)(token.auth, params)
            .mapData("generateCreateContractLink", RetrofitPerfectGymApiGenerateCreateContractLinkClosure2, params)

    /**
     * Token-only request; no log args.
     */
    override fun generateReferral(token: String) =
        RetrofitPerfectGymApiGenerateReferralClosure(service)(token.auth)
            .mapData("generateReferral", RetrofitPerfectGymApiGenerateReferralClosure2)

    /**
     * The Closure2 maps the response; the params are logged via toString.
     */
    override fun updateAccount(token: String, updateAccountParams: UpdateAccountParams) =
        RetrofitPerfectGymApiUpdateAccountClosure(service)(token.auth, updateAccountParams)
            .mapData("updateAccount", RetrofitPerfectGymApiUpdateAccountClosure2, updateAccountParams)

    /**
     * Uploads the file as one multipart part named "photo"; the log args hold the File, whose
     * toString is its path.
     */
    override fun updateAccountPhoto(token: String, photoFile: File): Single<UpdateAccountResponse> =
        Single.defer {
            // Built inside defer, so the part and the request are made at subscription time, once
            // per subscription, and any exception raised while building becomes the Single's error
            // instead of escaping this method. The media type is always image/jpeg, and the
            // filename is the file's own name.
            val photo = MultipartBody.Part.createFormData("photo", photoFile.name, photoFile.asRequestBody("image/jpeg".toMediaType()))
            // Because this call runs inside defer, each resubscription sends the upload again.
            RetrofitPerfectGymApiUpdateAccountPhotoClosure(service)(token.auth, photo)
        }.mapData("updateAccountPhoto", RetrofitPerfectGymApiUpdateAccountPhotoClosure2, photoFile)

    /**
     * Params are sent as given and logged via toString.
     */
    override fun generatePaymentLink(token: String, params: GeneratePaymentLinkParams) =
        RetrofitPerfectGymApiGeneratePaymentLinkClosure(service)(token.auth, params)
            .mapData("generatePaymentLink", RetrofitPerfectGymApiGeneratePaymentLinkClosure2, params)

    /**
     * clubId is passed as a separate argument rather than in a body object, and is logged.
     */
    override fun generateQrCodeForUser(token: String, clubId: Long) =
        RetrofitPerfectGymApiGenerateQrCodeForUserClosure(service)(token.auth, clubId)
            .mapData("generateQrCodeForUser", RetrofitPerfectGymApiGenerateQrCodeForUserClosure2, clubId)

    /**
     * Wraps the id in TrainerFavouriteParams; completes with EmptyResponse.
     */
    override fun addTrainerToFavourites(token: String, trainerId: Long) =
        RetrofitPerfectGymApiAddTrainerToFavouritesClosure(service)(token.auth, TrainerFavouriteParams(trainerId))
            .toEmpty("addTrainerToFavourites", trainerId)

    /**
     * Same shape, with ClubFavouriteParams.
     */
    override fun addClubToFavourites(token: String, clubId: Long) =
        RetrofitPerfectGymApiAddClubToFavouritesClosure(service)(token.auth, ClubFavouriteParams(clubId))
            .toEmpty("addClubToFavourites", clubId)

    /**
     * Same shape, with ClassesTypeFavouriteParams.
     */
    override fun addClassesTypeToFavourites(token: String, classesTypeId: Long) =
        RetrofitPerfectGymApiAddClassesTypeToFavouritesClosure(service)(token.auth, ClassesTypeFavouriteParams(classesTypeId))
            .toEmpty("addClassesTypeToFavourites", classesTypeId)

    /**
     * Uses the same TrainerFavouriteParams body as addTrainerToFavourites, through a different
     * endpoint closure.
     */
    override fun removeTrainerFromFavourites(token: String, trainerId: Long) =
        RetrofitPerfectGymApiRemoveTrainerFromFavouritesClosure(service)(token.auth, TrainerFavouriteParams(trainerId))
            .toEmpty("removeTrainerFromFavourites", trainerId)

    override fun removeClubFromFavourites(token: String, clubId: Long) =
        RetrofitPerfectGymApiRemoveClubFromFavouritesClosure(service)(token.auth, ClubFavouriteParams(clubId))
            .toEmpty("removeClubFromFavourites", clubId)

    override fun removeClassesTypeFromFavourites(token: String, classesTypeId: Long) =
        RetrofitPerfectGymApiRemoveClassesTypeFromFavouritesClosure(service)(token.auth, ClassesTypeFavouriteParams(classesTypeId))
            .toEmpty("removeClassesTypeFromFavourites", classesTypeId)

    /**
     * Token-only request; the mapped secret is not logged because resultToo stays false.
     */
    override fun getTwoFactorSecret(token: String) =
        RetrofitPerfectGymApiGetTwoFactorSecretClosure(service)(token.auth)
            .mapData("getTwoFactorSecret", RetrofitPerfectGymApiGetTwoFactorSecretClosure2)

    /**
     * The code is sent in TwoFactorCodeParams but left out of the log args.
     */
    override fun enableTwoFactor(token: String, code: String) =
        RetrofitPerfectGymApiEnableTwoFactorClosure(service)(token.auth, TwoFactorCodeParams(code)).toEmpty("enableTwoFactor")

    /**
     * Same TwoFactorCodeParams body as enableTwoFactor, but this endpoint returns data, which the
     * Closure2 maps.
     */
    override fun completeLogInWithTwoFactor(token: String, code: String) =
        RetrofitPerfectGymApiCompleteLogInWithTwoFactorClosure(service)(token.auth, TwoFactorCodeParams(code))
            .mapData("completeLogInWithTwoFactor", RetrofitPerfectGymApiCompleteLogInWithTwoFactorClosure2)

    /**
     * Same body again, with the result mapped by its own Closure2.
     */
    override fun enableTwoFactorAndCompleteLogIn(token: String, code: String) =
        RetrofitPerfectGymApiEnableTwoFactorAndCompleteLogInClosure(service)(token.auth, TwoFactorCodeParams(code))
            .mapData("enableTwoFactorAndCompleteLogIn", RetrofitPerfectGymApiEnableTwoFactorAndCompleteLogInClosure2)

    /**
     * Token-only and bodiless.
     */
    override fun requestAccountDelete(token: String) =
        RetrofitPerfectGymApiRequestAccountDeleteClosure(service)(token.auth).toEmpty("requestAccountDelete")

    /**
     * Both the id and the on/off flag are logged.
     */
    override fun updateActivityConfiguration(token: String, trackingServiceActivityId: Long, isTurnedOn: Boolean) =
        RetrofitPerfectGymApiUpdateActivityConfigurationClosure(service)(token.auth, ServiceActivityConfigurationParam(trackingServiceActivityId, isTurnedOn))
            .toEmpty("updateActivityConfiguration", trackingServiceActivityId, isTurnedOn)

    override fun getTrackingServicesActivities(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetTrackingServicesActivitiesClosure(service)(token.auth, timestamp)
            .mapList("getTrackingServicesActivities", RetrofitPerfectGymApiGetTrackingServicesActivitiesClosure2, timestamp)

    override fun getTrackingServicesConnections(token: String, timestamp: Long) =
        RetrofitPerfectGymApiGetTrackingServicesConnectionsClosure(service)(token.auth, timestamp)
            .mapList("getTrackingServicesConnections", RetrofitPerfectGymApiGetTrackingServicesConnectionsClosure2, timestamp)

    /**
     * trackingServiceId is passed as a plain argument rather than wrapped in params, and is
     * logged.
     */
    override fun getRequestTokenForOAuth1Service(token: String, trackingServiceId: Long) =
        RetrofitPerfectGymApiGetRequestTokenForOAuth1ServiceClosure(service)(token.auth, trackingServiceId)
            .mapData("getRequestTokenForOAuth1Service", RetrofitPerfectGymApiGetRequestTokenForOAuth1ServiceClosure2, trackingServiceId)

    /**
     * Only trackingServiceId is logged; requestToken and verifier travel only in the body.
     */
    override fun connectOAuth1Service(token: String, trackingServiceId: Long, requestToken: String, verifier: String) =
        RetrofitPerfectGymApiConnectOAuth1ServiceClosure(service)(token.auth, ConnectOAuth1ServiceParams(trackingServiceId, requestToken, verifier))
            .mapData("connectOAuth1Service", RetrofitPerfectGymApiConnectOAuth1ServiceClosure2, trackingServiceId)

    /**
     * Only trackingServiceId is logged; authCode stays out of the log.
     */
    override fun connectOAuth2Service(token: String, trackingServiceId: Long, authCode: String) =
        RetrofitPerfectGymApiConnectOAuth2ServiceClosure(service)(token.auth, ConnectOAuth2ServiceParams(trackingServiceId, authCode))
            .mapData("connectOAuth2Service", RetrofitPerfectGymApiConnectOAuth2ServiceClosure2, trackingServiceId)

    /**
     * Bodiless; completes with EmptyResponse.
     */
    override fun disconnectTrackingService(token: String, trackingServiceConnectionId: Long) =
        RetrofitPerfectGymApiDisconnectTrackingServiceClosure(service)(token.auth, DisconnectServiceParams(trackingServiceConnectionId))
            .toEmpty("disconnectTrackingService", trackingServiceConnectionId)

    /**
     * A null paymentId becomes an empty string, both in the request and in the log args.
     */
    override fun getPaymentStatus(token: String, paymentId: String?) =
        RetrofitPerfectGymApiGetPaymentStatusClosure(service)(token.auth, paymentId.orEmpty())
            .mapData("getPaymentStatus", RetrofitPerfectGymApiGetPaymentStatusClosure2, paymentId.orEmpty())

    /**
     * Params are sent as given; the Closure2 turns the DTO into a VerifyClubEntranceResult.
     */
    override fun verifyClubEntranceByQrCodeForUser(token: String, params: VerifyClubEntranceByQrCodeForUserParams) =
        RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForUserClosure(service)(token.auth, params)
            .mapData("verifyClubEntranceByQrCodeForUser", RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForUserClosure2, params)

    /**
     * Family-member variant with its own params type, mapped to the same result type.
     */
    override fun verifyClubEntranceByQrCodeForFamilyMember(token: String, params: VerifyClubEntranceByQrCodeForFamilyParams) =
        RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForFamilyMemberClosure(service)(token.auth, params)
            .mapData("verifyClubEntranceByQrCodeForFamilyMember", RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForFamilyMemberClosure2, params)

    /**
     * Logs the params via toString and maps the returned result.
     */
    override fun createGoal(token: String, createGoalParam: CreateGoalParam) =
        RetrofitPerfectGymApiCreateGoalClosure(service)(token.auth, createGoalParam)
            .mapData("createGoal", RetrofitPerfectGymApiCreateGoalClosure2, createGoalParam)

    /**
     * Wraps goalId in EndGoalParam.
     */
    override fun endGoal(token: String, goalId: Long) =
        RetrofitPerfectGymApiEndGoalClosure(service)(token.auth, EndGoalParam(goalId))
            .mapData("endGoal", RetrofitPerfectGymApiEndGoalClosure2, goalId)

    /**
     * Both ids are passed as separate arguments, clubId first, and both are logged.
     */
    override fun generateQrCodeForFamilyMember(token: String, clubId: Long, relationId: Long) =
        RetrofitPerfectGymApiGenerateQrCodeForFamilyMemberClosure(service)(token.auth, clubId, relationId)
            .mapData("generateQrCodeForFamilyMember", RetrofitPerfectGymApiGenerateQrCodeForFamilyMemberClosure2, clubId, relationId)

    override fun bookTorreRex(token: String, params: BookTorreRexParams) =
        RetrofitPerfectGymApiBookTorreRexClosure(service)(token.auth, params)
            .mapData("bookTorreRex", RetrofitPerfectGymApiBookTorreRexClosure2, params)

    override fun cancelTorreRex(token: String, params: CancelTorreRexParams) =
        RetrofitPerfectGymApiCancelTorreRexClosure(service)(token.auth, params)
            .mapData("cancelTorreRex", RetrofitPerfectGymApiCancelTorreRexClosure2, params)

    /**
     * Unpacks trainerId, clubId, startDateTime and endDateTime from params in that order; the
     * whole params object is logged.
     */
    override fun getTrainerAvailability(token: String, params: TrainerAvailabilityParams) =
        RetrofitPerfectGymApiGetTrainerAvailabilityClosure(service)(token.auth, params.trainerId, params.clubId, params.startDateTime, params.endDateTime)
            .mapList("getTrainerAvailability", RetrofitPerfectGymApiGetTrainerAvailabilityClosure2, params)

    /**
     * Same four arguments as getTrainerAvailability, sent to a different endpoint closure.
     */
    override fun getAvailableSlots(token: String, params: TrainerAvailabilityParams) =
        RetrofitPerfectGymApiGetAvailableSlotsClosure(service)(token.auth, params.trainerId, params.clubId, params.startDateTime, params.endDateTime)
            .mapList("getAvailableSlots", RetrofitPerfectGymApiGetAvailableSlotsClosure2, params)

    /**
     * Token-free: passes the white-label type and the configured wlId as separate arguments
     * instead of a ClientApplicationInfo, and maps with OnlineJoiningUrlMapper.
     */
    override fun onlineJoin() =
        RetrofitPerfectGymApiOnlineJoinClosure(service)(ClientApplicationInfo.Type.whiteLabel.value, AppProviders.config().wlId)
            .mapData("onlineJoin", OnlineJoiningUrlMapper)

    /**
     * Wraps activityId in DeleteTimelineElementParams; completes with EmptyResponse.
     */
    override fun deleteTimelineActivity(token: String, activityId: Long) =
        RetrofitPerfectGymApiDeleteTimelineActivityClosure(service)(token.auth, DeleteTimelineElementParams(activityId))
            .toEmpty("deleteTimelineActivity", activityId)
}
