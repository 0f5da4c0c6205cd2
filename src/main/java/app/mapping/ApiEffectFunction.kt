/*
 * Turns inputs from reactive event pipelines into results, choosing one of many small behaviours
 * by an integer. Most behaviours read a scheduler from the second field and an API function from
 * the third, then check for a session token. With no token they build a not-logged-in failure,
 * either at once through the shared helper or after a one-second timer. With a token they call the
 * API and wrap its Single result, with successes in ContractEntry or a Pair and errors in
 * CodedFailure through an error-to-value handler, so downstream receives successful values rather
 * than error signals. A few behaviours instead return a Boolean filter, a delayed Observable, or
 * an Observable built through RxExtensions.callApi, and any other number falls through to envelope
 * mapping.
 */
package app.mapping

import android.content.ContextWrapper
import com.talsatro.perfectgym.api.ApiEnvelope
import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.PendingOrder
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.entitiesendpoint.requests.ApiDiscoverRemoteAccountsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateFacilityBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams
import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountNotificationsSettingsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForFamilyParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForUserParams
import com.talsatro.perfectgym.util.LifecycleCallbackType
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.Unchanged
import app.support.ActivityHolder
import app.support.RxExtensions
import app.support.ValueHolder
import app.accounts.AccountErrors
import app.text.StringResources
import io.reactivex.Single as Deferred
import io.reactivex.Observable as EventStream
import io.reactivex.Scheduler as WorkScheduler
import io.reactivex.internal.functions.ObjectHelper as ErrorHandlingSupport
import io.reactivex.internal.operators.observable.ObservableDelaySubscriptionOther as LinkedStream
import io.reactivex.internal.operators.observable.ObservableTimer as StreamTimer
import io.reactivex.internal.operators.single.SingleMap as DeferredMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn as SingleHandler
import functions.Mapper
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Several effect functions sharing one class; [number] selects the one that [invoke] runs.
 */
class ApiEffectFunction(
    @JvmField val number: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Mapper {
    /**
     * Arguments come in a different order from the primary constructor. The function passed first
     * is stored in third and the scheduler in second, which is the layout the API-calling branches
     * cast back when they run.
     */
    constructor(function: Function<*>, scheduler: WorkScheduler, number: Int) : this(number, scheduler, function)

    /**
     * The expected types of it, second and third depend on number, and every branch casts them
     * without checking. A mismatched combination fails with ClassCastException when invoked. The
     * result may be a Single, an Observable, a Boolean or the envelope mapping result, so callers
     * must know which number they built.
     */
    operator override fun invoke(it: Any): Any {
        return when (number) {
            0 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Long) -> Deferred<*>
                // The input is a Pair of item id and token, and a null token means there is no
                // session.
                val (id, token) = it as Pair<Long, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    val call = api(token, id)
                    // Keeps the id alongside the response, so id 42 and response r become Pair(42,
                    // r), letting downstream tell which item the answer belongs to.
                    val mapped = DeferredMap(call, { response: Any? -> Pair(id, response) })
                    // Turns any error from the call into a CodedFailure success value instead of
                    // an error signal, so the outer stream keeps running after a failed request.
                    // The supplied function takes precedence over the null fixed fallback.
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            1 -> {
                // Branch 1 is a predicate on lifecycle events. A null screen or null type acts as
                // a wildcard, and both are compared by identity, so screen A with type null
                // matches every lifecycle event on A.
                val screen = second as Screen?
                val type = third as LifecycleCallbackType?
                val lifecycle = it as AppEvent.System.Lifecycle
                (screen == null || lifecycle.screen === screen) && (type == null || lifecycle.type === type)
            }

            2 -> {
                val scheduler = second as WorkScheduler
                val events = third as EventStream<*>
                // The cast only asserts the event type; the event value itself is not used
                // afterwards.
                it as AppEvent.System.Lifecycle
                // These argument checks run before the timer is built, and each throws
                // NullPointerException with its message when the value is null.
                ErrorHandlingSupport.requireNonNull(TimeUnit.MILLISECONDS, "unit is null")
                ErrorHandlingSupport.requireNonNull(scheduler, "scheduler is null")
                // 1000 ms delay, never negative
                val delay = Math.max(1000L, 0L)
                // The timer fires once on the given scheduler after the delay computed above.
                val timer = StreamTimer(delay, TimeUnit.MILLISECONDS, scheduler)
                // Subscription to events is postponed until the timer fires, so nothing is
                // subscribed to events until one second after this stream is subscribed.
                LinkedStream(events, timer)
            }

            3 -> {
                val scheduler = second as WorkScheduler
                val api = third as (Any, GenerateCreateContractLinkParams) -> Deferred<*>
                val token = it as ValueHolder<*>
                // An empty holder means no session. The failure arrives after a one-second timer
                // on the scheduler, rather than immediately as in notLoggedInResult, and carries
                // AccountErrors.notLoggedIn instead of resolved text.
                if (token.isEmpty) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    // The holder value is non-null here because isEmpty was false, and the link
                    // parameter is a fixed string.
                    val call = api(
                        token.value!!,
                        GenerateCreateContractLinkParams("https://api.fitclub.example/contract/purchase/CLIENT_ID_PLACEHOLDER"),
                    )
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            4 -> {
                val scheduler = second as WorkScheduler
                val api = third as (Any, Any?) -> Deferred<*>
                // The input pairs the pending order with the token holder, and only the order's
                // paymentId is sent to the API.
                val (order, token) = it as Pair<PendingOrder, ValueHolder<*>>
                if (token.isEmpty) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    // Besides the timer's scheduler, this branch also passes the failure through
                    // observeOn(scheduler).
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) }).observeOn(scheduler)
                } else {
                    val call = api(token.value!!, order.paymentId)
                    // The order is paired with the response so the caller knows which order the
                    // response is for.
                    val mapped = DeferredMap(call, { response: Any? -> Pair(order, response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            5 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Any?, Any?) -> Deferred<*>
                val (code, token) = it as Pair<AppEvent.User.CheckInFamilyMemberGenerateQrCode, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    // Sets up a five-second race against the API call for the family-member QR
                    // code.
                    val timer = Deferred.timer(5000L, TimeUnit.MILLISECONDS, scheduler)
                    val timeout = DeferredMap(timer, { _: Long -> CodedFailure(TimeoutException()) })
                    // The club id and participants from the event are sent with the token.
                    val call = api(token, code.clubId, code.participants)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    // ambArray mirrors whichever Single emits first and disposes the other. If the
                    // call has not answered within 5000 ms, the result is a CodedFailure holding a
                    // TimeoutException. Because call errors are already turned into values, a
                    // quick failure also wins the race and cancels the timer.
                    Deferred.ambArray(timeout, SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null))
                }
            }

            6 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Any?) -> Deferred<*>
                val (code, token) = it as Pair<AppEvent.User.CheckInUserGenerateQrCode, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    // This is the same 5000 ms race as branch 5, for the user's own QR code, and
                    // only the club id is sent.
                    val timer = Deferred.timer(5000L, TimeUnit.MILLISECONDS, scheduler)
                    val timeout = DeferredMap(timer, { _: Long -> CodedFailure(TimeoutException()) })
                    val call = api(token, code.clubId)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    Deferred.ambArray(timeout, SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null))
                }
            }

            7 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, VerifyClubEntranceByQrCodeForUserParams) -> Deferred<*>
                // The input is a Triple of token, scanned QR code and user code, and two
                // preconditions are checked in order: token first, then user code.
                val (token, qrCode, userCode) = it as Triple<String?, String, String?>
                if (token == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else if (userCode == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(IllegalStateException()) })
                } else {
                    val call = api(token, VerifyClubEntranceByQrCodeForUserParams(qrCode, userCode))
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            8 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, VerifyClubEntranceByQrCodeForFamilyParams) -> Deferred<*>
                // The family variant takes a member id typed as a non-null Long, so only the token
                // needs checking.
                val (token, qrCode, memberId) = it as Triple<String?, String, Long>
                if (token == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    val call = api(token, VerifyClubEntranceByQrCodeForFamilyParams(qrCode, memberId))
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            9 -> {
                val scheduler = second as WorkScheduler
                val api = third as (Any, GenerateCoursesBookingLinkParams) -> Deferred<*>
                val token = it as ValueHolder<*>
                if (token.isEmpty) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    // Same shape as branch 3, with a fixed courses-booking parameter.
                    val call = api(
                        token.value!!,
                        GenerateCoursesBookingLinkParams("https://api.fitclub.example/courses-booking/CLIENT_ID_PLACEHOLDER"),
                    )
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            10 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, DiscountedProductPriceParams) -> Deferred<*>
                // In this pair the token comes first, whereas branches 0, 5 and 12 put it second,
                // so the destructuring must match whatever upstream builds.
                val (token, params) = it as Pair<String?, DiscountedProductPriceParams>
                if (token == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    val call = api(token, params)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            11 -> {
                val scheduler = second as WorkScheduler
                val api = third as (Any, GenerateFacilityBookingLinkParams) -> Deferred<*>
                val token = it as ValueHolder<*>
                if (token.isEmpty) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    // Facility-booking link, with the same empty-holder handling as branches 3 and
                    // 9.
                    val call = api(
                        token.value!!,
                        GenerateFacilityBookingLinkParams("https://api.fitclub.example/facility-booking/CLIENT_ID_PLACEHOLDER"),
                    )
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            12 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Any?) -> Deferred<*>
                // Only createGoalParam from the event reaches the API.
                val (create, token) = it as Pair<AppEvent.User.Goal.Create, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    val call = api(token, create.createGoalParam)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            13 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Long) -> Deferred<*>
                // Takes the same input as branch 0, but the response is wrapped in ContractEntry
                // without the id.
                val (id, token) = it as Pair<Long, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    val call = api(token, id)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            14 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Any?, Any?) -> Deferred<*>
                val (configuration, token) = it as Pair<AppEvent.User.Integrations.SwitchConfiguration, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    // Sends both the switch configuration and its enabled flag.
                    val call = api(token, configuration.switchConfig, configuration.enabled)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            15 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Any?) -> Deferred<*>
                val (integration, token) = it as Pair<AppEvent.User.Integrations.DisconnectIntegration, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    // The connection to remove is identified by trackingServiceConnectionId.
                    val call = api(token, integration.trackingServiceConnectionId)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            16 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Long) -> Deferred<*>
                val (id, holder) = it as Pair<Long, ValueHolder<*>>
                // The token is read from the holder and cast to String?. A null value takes the
                // not-logged-in path, which uses the immediate failure from notLoggedInResult
                // rather than a timer.
                val token = holder.value as String?
                if (token != null) {
                    val call = api(token, id)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                } else {
                    notLoggedInResult(scheduler)
                }
            }

            17 -> {
                val scheduler = second as WorkScheduler
                val api = third as (Any, Any?) -> Deferred<*>
                // The first holder carries the token and the second an optional value. That value
                // is passed to the API as is, even when it is null.
                val (tokenHolder, valueHolder) = it as Pair<ValueHolder<*>, ValueHolder<*>>
                val token = tokenHolder.value
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    val call = api(token, valueHolder.value)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            18 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, TrainerAvailabilityParams?) -> Deferred<*>
                // The parameters may be null and are forwarded unchanged.
                val (token, params) = it as Pair<String?, TrainerAvailabilityParams?>
                if (token == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    val call = api(token, params)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            19 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, TrainerAvailabilityParams?) -> Deferred<*>
                // The body of branch 19 matches branch 18, so the outcome differs only by which
                // function the caller stored in third.
                val (token, params) = it as Pair<String?, TrainerAvailabilityParams?>
                if (token == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    val call = api(token, params)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            20 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, RateClassParams) -> Deferred<*>
                // The rating parameters are non-null and go straight to the API with the token.
                val (token, params) = it as Pair<String?, RateClassParams>
                if (token == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    val call = api(token, params)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            21 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Long) -> Deferred<*>
                // Token first, then id, which is the reverse of the pair order in branches 0 and
                // 13.
                val (token, id) = it as Pair<String?, Long>
                if (token == null) {
                    val timer = Deferred.timer(1L, TimeUnit.SECONDS, scheduler)
                    DeferredMap(timer, { _: Long -> CodedFailure(AccountErrors.notLoggedIn) })
                } else {
                    val call = api(token, id)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            22 -> {
                val scheduler = second as WorkScheduler
                // This API function takes only the token.
                val api = third as (Any) -> Deferred<*>
                val holder = it as ValueHolder<*>
                val token = holder.value
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    val call = api(token)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            23 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Any?) -> Deferred<*>
                val (privacy, holder) = it as Pair<AppEvent.User.Settings.UpdatePrivacy, ValueHolder<*>>
                val token = holder.value as String?
                if (token != null) {
                    // Only the settings from the privacy event are sent.
                    val call = api(token, privacy.settings)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                } else {
                    notLoggedInResult(scheduler)
                }
            }

            24 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, UpdateAccountNotificationsSettingsParams) -> Deferred<*>
                val (notifications, holder) = it as Pair<AppEvent.User.Settings.UpdateNotifications, ValueHolder<*>>
                val token = holder.value as String?
                if (token != null) {
                    val settings: AccountNotificationsSettings = notifications.settings
                    // Copies each flag from the event's settings into the request parameters. The
                    // order must match the parameter constructor, because swapping two Booleans
                    // would still compile. A null reminder-minutes value is sent as 0.
                    val params = UpdateAccountNotificationsSettingsParams(
                        settings.isBookingsNotificationsActive,
                        settings.isClassReminderActive,
                        settings.isClubGamesAndGoalsNotificationsActive,
                        settings.isClubNotificationsActive,
                        settings.isDealsAndOffersNotificationsActive,
                        settings.isEmailNotificationsActive,
                        settings.isPushNotificationsChannelActive,
                        settings.isSmsNotificationsActive,
                        settings.minutesBeforeClassReminderConfiguration ?: 0,
                    )
                    val call = api(token, params)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                } else {
                    notLoggedInResult(scheduler)
                }
            }

            25 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, Any?) -> Deferred<*>
                val (account, token) = it as Pair<AppEvent.User.Account.UpdateAccount, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    // Only account.params reaches the API.
                    val call = api(token, account.params)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            26 -> {
                // Third is read before second here, but the layout is unchanged: scheduler in
                // second, function in third.
                val api = third as (Any, Any) -> Deferred<*>
                val scheduler = second as WorkScheduler
                // The input is a Triple of token, the known remote accounts and the id of the
                // account to switch to.
                val (token, accounts, accountId) = it as Triple<String?, List<RemoteAccountDetails>, Long>
                // The first account flagged as selected is taken. If no account is selected, the
                // check below cannot match and the switch proceeds.
                val selected = accounts.firstOrNull { account -> account.isSelected }
                // nothing to switch when the requested account is already the selected one
                if (selected != null && selected.id == accountId) {
                    // Emits the Unchanged marker and completes, so this branch returns an
                    // Observable rather than a Single. The selection check runs before the token
                    // check, so a logged-out user who asks for the already selected account still
                    // gets Unchanged.
                    EventStream.just(Unchanged)
                } else if (token == null) {
                    // No timer or scheduler is used here: the not-logged-in failure is emitted
                    // synchronously on subscription.
                    EventStream.just(CodedFailure(AccountErrors.notLoggedIn))
                } else {
                    // Items from callApi that are already CodedFailure pass through unchanged, and
                    // everything else is wrapped, so a response r becomes ContractEntry(r).
                    RxExtensions.callApi(EventStream.just(Pair(token, accountId)), api, scheduler).map { it as? CodedFailure ?: ContractEntry(it) }
                }
            }

            27 -> {
                val scheduler = second as WorkScheduler
                val api = third as (String, File) -> Deferred<*>
                // The given File is sent to the API together with the token.
                val (file, token) = it as Pair<File, String?>
                if (token == null) {
                    notLoggedInResult(scheduler)
                } else {
                    val call = api(token, file)
                    val mapped = DeferredMap(call, { response: Any? -> ContractEntry(response) })
                    SingleHandler(mapped, { error: Throwable -> CodedFailure(error) }, null)
                }
            }

            28 -> {
                val api = third as (Any, Any) -> Deferred<*>
                val scheduler = second as WorkScheduler
                val (account, token) = it as Pair<AppEvent.User.Account.DiscoverRemoteAccount, String?>
                if (token == null) {
                    EventStream.just(CodedFailure(AccountErrors.notLoggedIn))
                } else {
                    // The discovery parameters are built from the event's email and company id.
                    val params = ApiDiscoverRemoteAccountsParams(account.email, account.companyId)
                    RxExtensions.callApi(EventStream.just(Pair(token, params)), api, scheduler).map { it as? CodedFailure ?: ContractEntry(it) }
                }
            }

            else -> {
                // Any number other than 0 to 28 lands here. It expects second to be a Mapper,
                // third the Retrofit API and the input an ApiEnvelope.
                RetrofitPerfectGymApi.mapEnvelope(second as Mapper, third as RetrofitPerfectGymApi, it as ApiEnvelope<Any>)
            }
        }
    }

    // Result emitted when no session token is available.
    private fun notLoggedInResult(scheduler: WorkScheduler): Deferred<*> {
        // Providers are initialised first so the application can be read as a fallback context.
        AppProviders.ensureInitialized()
        val args = arrayOf<Any>()
        // Prefers the current activity for resolving the message, and falls back to the
        // application when no activity is held.
        val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // Looks up the not-logged-in text with an empty format-argument array and a count of zero.
        val message = StringResources.getString(args, args.size, context, R.string.android_error_not_logged)
        // Emits at once on subscription, with delivery moved to the scheduler. This carries
        // resolved text, unlike the timer branches that pass AccountErrors.notLoggedIn.
        return Deferred.just(CodedFailure(message = message)).observeOn(scheduler)
    }
}

// A holder without a value: no session token.
private val ValueHolder<*>.isEmpty: Boolean
    get() = value == null
