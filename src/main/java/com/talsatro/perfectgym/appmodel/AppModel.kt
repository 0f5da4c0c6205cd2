/*
 * Builds the app's screen model by passing the database, the API, the utilities and the startup
 * settings to AppModelFactory, then connects its outputs. Each command the model emits goes to the
 * supplied execute callback on the Android main thread. Each failed refresh becomes a
 * RefreshFailed event and is sent back into the same eventS subject. eventS is shared: the factory
 * receives it, the failure wiring writes to it, and init sends LoadOnlineJoinUrl into it once the
 * wiring is in place. Callers reach the model and both event channels through the
 * ScreenModelHolder getters, and close() releases the database.
 */
package com.talsatro.perfectgym.appmodel

import com.jakewharton.rxrelay2.Relay
import events.EventSubject
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Observable
import io.reactivex.Scheduler

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import app.mapping.ApiCallAdapter
import app.mapping.AppCallbackInvoker
import app.mapping.AppModelOutput
import app.mapping.DbApiForwarder
import app.mapping.FunctionAdapter4
import app.mapping.PerfectGymApiBridge
import app.mapping.PerfectGymApiCall
import app.mapping.ReceiverFunctionAdapter
import app.mapping.VerifyEmailFunction
import app.mapping.ScreenModelHolder
import app.support.ContextLazyHolder as AlarmUtils
import utils.QrCodeUtils
import utils.SystemUtils
import app.support.subscribeNext
import app.support.subscribeWith
import java.time.Clock

/**
 * Only database becomes a property, because close() needs it later; every other argument is used
 * inside init and not kept. The nullable settings (token, deviceTokenRegistrationId,
 * firebaseToken, norsaLiaType, clubsIds, both club ids, activityTypes, units,
 * facebookLoginDisabled) go to the factory unchanged, so null handling is left to AppModelFactory.
 * execute is called once for each command the model emits, on the Android main thread. scheduler
 * is only passed on to the factory.
 */
internal class AppModel  (
    private val database: INewPerfectGymDb,
    api: PerfectGymApi,
    dataRepo: DataRepo,
    qrCodeUtils: QrCodeUtils,
    alarmUtils: AlarmUtils,
    systemUtils: SystemUtils,
    execute: (Any?) -> Unit,
    token: String?,
    deviceTokenRegistrationId: String?,
    firebaseToken: String?,
    norsaLiaType: NorsaLiaType?,
    clubsIds: List<*>?,
    clubIdForShopping: Long?,
    clubIdForPersonalTrainings: Long?,
    activityTypes: List<*>?,
    units: Units?,
    facebookLoginDisabled: Boolean?,
    scheduler: Scheduler
) : ScreenModelHolder {

    /**
     * Assigned once, at the end of init, to the model that AppModelFactory returns, and exposed
     * unchanged by getScreenModel.
     */
    private val screenModel: AppModelOutput
    /**
     * One subject serves as both input and feedback channel: it is the first argument to
     * AppModelFactory.create, mapped refresh failures are written into it, and init sends the
     * startup event into it. getEventS returns this same instance, so events that callers send
     * join the same stream.
     */
    private val eventS = EventSubject<AppEvent>()

    /**
     * A BehaviorRelay keeps its latest value and replays it to each new subscriber; it starts
     * empty, so a subscriber sees nothing until some value has been accepted.
     */
    private val events: Relay<AppEvent> = BehaviorRelay.create()

    // ScreenModelHolder and EventHub are Java interfaces: their getters are overridden as functions.
    override fun getScreenModel() = screenModel

    /**
     * Returns the exact subject passed to AppModelFactory.create, not a copy, so an event accepted
     * through it takes the same path as LoadOnlineJoinUrl in init.
     */
    override fun getEventS() = eventS

    /**
     * Exposes the relay itself, which is both a consumer and an observable, so callers can accept
     * values as well as observe them.
     */
    override fun getEvents() = events

    /**
     * The steps run in a fixed order: the model is built, its command and failure streams are
     * subscribed, the startup event is sent, and only then is screenModel set.
     */
    init {
        // systemDefaultZone fixes the zone that is current at construction, so this clock does not
        // follow a later change of the device time zone.
        val clock = Clock.systemDefaultZone()
        // Arguments are positional and must follow the parameter order of AppModelFactory.create;
        // many neighbouring arguments have the same type, so swapping two of them would still
        // compile. Calls such as database.clubsS() run here, once, and their results are passed
        // on. Adapter objects wrap a receiver (database, api, qrCodeUtils or alarmUtils), and the
        // named ones also carry that receiver's interface class, a method name and that method's
        // signature string. AlarmUtils is an import alias for ContextLazyHolder.
        val model = AppModelFactory.create(
            eventS,
            dataRepo,
            systemUtils.installTimeSink,
            AppCallbackInvoker(0, database, INewPerfectGymDb::class.java, "clearUserData", "clearUserData()Lio/reactivex/Completable;", 0, 1),
            AppCallbackInvoker(0, database, INewPerfectGymDb::class.java, "clearMembershipData", "clearMembershipData()Lio/reactivex/Completable;", 0, 2),
            AppCallbackInvoker(0, database, INewPerfectGymDb::class.java, "clearAllDeletedData", "clearAllDeletedData()Lio/reactivex/Completable;", 0, 3),
            DbApiForwarder(database, 27),
            AppCallbackInvoker(0, database, INewPerfectGymDb::class.java, "clearDbPendingOrders", "clearDbPendingOrders()Lio/reactivex/Completable;", 0, 5),
            DbApiForwarder(database, 29),
            FunctionAdapter4(1, database, INewPerfectGymDb::class.java, "saveDbPendingOrders", "saveDbPendingOrders(Ljava/util/List;)Lio/reactivex/Completable;", 0, 0),
            FunctionAdapter4(1, database, INewPerfectGymDb::class.java, "saveDbClassReminderSettings", "saveDbClassReminderSettings(Lcom/talsatro/perfectgym/data/DbClassReminderDialogSettings;)Lio/reactivex/Completable;", 0, 3),
            FunctionAdapter4(1, database, INewPerfectGymDb::class.java, "saveRateAppPromptSettings", "saveRateAppPromptSettings(Lcom/talsatro/perfectgym/data/DbRateAppPromptSettings;)Lio/reactivex/Completable;", 0, 4),
            DbApiForwarder(database, 0),
            DbApiForwarder(database, 1),
            DbApiForwarder(database, 2),
            AppCallbackInvoker(0, database, INewPerfectGymDb::class.java, "markAllNotificationsAsRead", "markAllNotificationsAsRead()Lio/reactivex/Completable;", 0, 0),
            database.accountNotificationSettingsS(),
            database.appInstallationIdentifierS(),
            DbApiForwarder(database, 3),
            DbApiForwarder(database, 4),
            DbApiForwarder(database, 5),
            database.classBookingsS(),
            DbApiForwarder(database, 6),
            DbApiForwarder(database, 7),
            DbApiForwarder(database, 8),
            database.classReminderSettingsS(),
            DbApiForwarder(database, 9),
            database.clubsS(),
            ApiCallAdapter(3, database, INewPerfectGymDb::class.java, "clubDetailsS", "clubDetailsS(JLjava/time/Instant;Ljava/time/Instant;)Lio/reactivex/Observable;", 0, 0),
            database.companiesS(),
            database.contractChargesS(),
            DbApiForwarder(database, 10),
            DbApiForwarder(database, 11),
            PerfectGymApiBridge(0, database),
            database.favouriteClassesS(),
            database.favouriteClubsS(),
            database.favouritesSettingsS(),
            database.featureSettingsS(),
            database.favouriteTrainersS(),
            database.goalWithProgressesS(),
            DbApiForwarder(database, 12),
            database.dbPendingOrdersS(),
            database.pendingOrdersS(),
            database.perfectScoreS(),
            database.perfectScoreLevelsS(),
            database.perfectScoreSettingsS(),
            database.torreRexBookingsS(),
            DbApiForwarder(database, 13),
            DbApiForwarder(database, 14),
            database.productPaymentPlansS(),
            DbApiForwarder(database, 15),
            database.pushNotificationsS(),
            database.rateAppPromptSettingsS(),
            database.referralsDetailsS(),
            database.remoteAccountContractsS(),
            database.remoteAccountsDetailsS(),
            DbApiForwarder(database, 16),
            DbApiForwarder(database, 17),
            database.trackingServicesS(),
            DbApiForwarder(database, 18),
            database.trackingServicesWithConfigurationsS(),
            DbApiForwarder(database, 19),
            DbApiForwarder(database, 20),
            DbApiForwarder(database, 21),
            DbApiForwarder(database, 22),
            database.unratedClassesVisitsS(),
            PerfectGymApiBridge(1, database),
            database.userAccountS(),
            database.visibleClubsS(),
            database.accountPrivacySettingsS(),
            DbApiForwarder(api, 23),
            DbApiForwarder(api, 24),
            PerfectGymApiBridge(2, api),
            PerfectGymApiBridge(3, api),
            PerfectGymApiBridge(4, api),
            PerfectGymApiBridge(5, api),
            PerfectGymApiBridge(6, api),
            PerfectGymApiBridge(7, api),
            PerfectGymApiBridge(8, api),
            PerfectGymApiBridge(9, api),
            DbApiForwarder(api, 25),
            DbApiForwarder(api, 26),
            PerfectGymApiCall(4, api, PerfectGymApi::class.java, "register", "register(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lio/reactivex/Single;", 0, 0),
            PerfectGymApiBridge(10, api),
            AppCallbackInvoker(0, api, PerfectGymApi::class.java, "onlineJoin", "onlineJoin()Lio/reactivex/Single;", 0, 4),
            VerifyEmailFunction(api),
            PerfectGymApiBridge(11, api),
            PerfectGymApiBridge(12, api),
            PerfectGymApiCall(4, api, PerfectGymApi::class.java, "connectOAuth1Service", "connectOAuth1Service(Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;)Lio/reactivex/Single;", 0, 1),
            ApiCallAdapter(3, api, PerfectGymApi::class.java, "connectOAuth2Service", "connectOAuth2Service(Ljava/lang/String;JLjava/lang/String;)Lio/reactivex/Single;", 0, 1),
            PerfectGymApiBridge(13, api),
            ApiCallAdapter(3, api, PerfectGymApi::class.java, "updateActivityConfiguration", "updateActivityConfiguration(Ljava/lang/String;JZ)Lio/reactivex/Single;", 0, 2),
            PerfectGymApiBridge(14, api),
            PerfectGymApiBridge(15, api),
            PerfectGymApiBridge(16, api),
            ApiCallAdapter(3, api, PerfectGymApi::class.java, "generateQrCodeForFamilyMember", "generateQrCodeForFamilyMember(Ljava/lang/String;JJ)Lio/reactivex/Single;", 0, 3),
            PerfectGymApiBridge(17, api),
            PerfectGymApiBridge(18, api),
            DbApiForwarder(api, 28),
            PerfectGymApiBridge(19, api),
            PerfectGymApiBridge(20, api),
            PerfectGymApiBridge(21, api),
            PerfectGymApiBridge(22, api),
            PerfectGymApiBridge(23, api),
            PerfectGymApiBridge(24, api),
            PerfectGymApiBridge(25, api),
            PerfectGymApiBridge(26, api),
            PerfectGymApiBridge(27, api),
            PerfectGymApiBridge(28, api),
            PerfectGymApiBridge(29, api),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "addClassesTypeToFavourites", "addClassesTypeToFavourites(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 0),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "removeClassesTypeFromFavourites", "removeClassesTypeFromFavourites(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 1),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "generateCreateContractLink", "generateCreateContractLink(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 2),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "getDiscountedProductPrice", "getDiscountedProductPrice(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 3),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "getAvailableSlots", "getAvailableSlots(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 4),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "getTrainerAvailability", "getTrainerAvailability(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 5),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "generatePerfectScoreToSLink", "generatePerfectScoreToSLink(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 6),
            FunctionAdapter4(1, api, PerfectGymApi::class.java, "requestAccountDelete", "requestAccountDelete(Ljava/lang/String;)Lio/reactivex/Single;", 0, 1),
            FunctionAdapter4(1, api, PerfectGymApi::class.java, "getTwoFactorSecret", "getTwoFactorSecret(Ljava/lang/String;)Lio/reactivex/Single;", 0, 2),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "enableTwoFactorAndCompleteLogIn", "enableTwoFactorAndCompleteLogIn(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 7),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "completeLogInWithTwoFactor", "completeLogInWithTwoFactor(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 8),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "enableTwoFactor", "enableTwoFactor(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 9),
            ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "generateCoursesBookingLink", "generateCoursesBookingLink(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 10),
            ApiCallAdapter(3, qrCodeUtils, QrCodeUtils::class.java, "generateEmergencyQrCode", "generateEmergencyQrCode(JLjava/time/Instant;Z)Lio/reactivex/Single;", 0, 4),
            AppCallbackInvoker(0, alarmUtils, AlarmUtils::class.java, "isSetExactAlarmPermissionGranted", "isSetExactAlarmPermissionGranted()Lio/reactivex/Single;", 0, 6),
            clock,
            token,
            deviceTokenRegistrationId,
            firebaseToken,
            norsaLiaType,
            clubsIds,
            clubIdForShopping,
            clubIdForPersonalTrainings,
            activityTypes,
            units,
            facebookLoginDisabled,
            scheduler
        )
        // Commands are executed on the main thread
        model.commandS.observeOn(AndroidSchedulers.mainThread())
            .subscribeNext(execute)
        // Failed refreshes are fed back as app events
        model.failureS.filter { it is AppEvent.User.Refresh }
            .map { AppEvent.User.RefreshFailed }.subscribeWith(eventS)

        // This event is sent only after both subscriptions above exist, so commands or refresh
        // failures that follow from it reach a listener. For example, a failure whose event is
        // AppEvent.User.Refresh returns to eventS as one AppEvent.User.RefreshFailed, and any
        // other failure is filtered out by that wiring.
        eventS.accept(AppEvent.System.LoadOnlineJoinUrl)
        // This runs last; screenModel is a val with no initializer, so Kotlin requires it to be
        // assigned exactly once on every path through init.
        screenModel = model
    }

    /**
     * Closes the database passed to the constructor. The model built in init still holds adapters
     * and streams that refer to that database, so it should not be used after this call.
     */
    override fun close() {
        database.close()
    }

}
