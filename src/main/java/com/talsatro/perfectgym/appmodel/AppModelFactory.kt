/*
 * Builds the app's whole reactive state graph and returns every sub-model's output bundled into
 * one AppModelOutput. The inputs are the app event subject, the data repository, database and API
 * call adapters, and stored seed values. Events and periodic timer streams pass through sub-model
 * factories. Auth and account are built first, because their token, logout and selected-account
 * streams feed almost every later model. Shared state lives in streams wrapped by replayLatest,
 * and one-off results are shared with publishLatest. Two subjects, refreshRequestsS and
 * authAccountEventsS, are created before the code that fills them, and every sub-model's commands
 * are merged into one stream of AppCommands at the end.
 */
package com.talsatro.perfectgym.appmodel

import app.accounts.BuildAccountsState
import app.contract.ContractFlowFactory
import app.contract.ContractPaymentStreams.createPaymentState
import app.mapping.ActivitiesAppOutput
import app.mapping.ApiCallAdapter
import app.mapping.ApiEffectFunction
import app.mapping.AppCallbackInvoker
import app.mapping.AppCommand
import app.mapping.AppEventMapper
import app.mapping.AppModelOutput
import app.mapping.AppStateMapper
import app.mapping.AppTypeAppOutput
import app.mapping.ClassesParticipantsOutput
import app.mapping.ClockInstantMapper
import app.mapping.ClubDetailsMappers
import app.mapping.CompaniesAppOutput
import app.mapping.CompanyAvailableAppOutput
import app.mapping.DbApiForwarder
import app.mapping.EventLambdas
import app.mapping.FailureToErrorMapper
import app.mapping.FamilyMembersAppOutput
import app.mapping.FunctionAdapter4
import app.mapping.HomeClubAppOutput
import app.mapping.InAppUpdateAppOutput
import app.mapping.MultiCombiner
import app.mapping.NavigateCommand
import app.mapping.PerfectGymApiBridge
import app.mapping.PerfectGymApiCall
import app.mapping.ReceiverFunctionAdapter
import app.mapping.ResultMapper
import app.mapping.SettingsAppOutput
import app.mapping.StateTransforms
import app.mapping.VerifyEmailFunction
import app.model.requests.Completed
import app.model.requests.ContractEntry
import app.model.requests.EmptyResult
import app.model.requests.ErrorResult
import app.model.requests.Failure
import app.model.requests.Loaded
import com.talsatro.perfectgym.data.ActivityType
import app.model.requests.SessionFailure
import app.navigation2.EventScreenMapper
import app.navigation2.buildScreenStreams
import app.onlinejoin.ContractsLoaded
import app.onlinejoin.OnlineJoinViewS
import app.support.Option
import app.support.ValueHolder
import app.support.materializeOnSignal as filterPresent
import app.support.RxExtensions.publishLatest
import app.support.RxExtensions.replayLatest
import app.support.RxExtensions.subscribeNext
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.talsatro.perfectgym.util.LifecycleCallbackType
import events.EventSubject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.time.Clock
import java.util.concurrent.TimeUnit

/**
 * A holder for the single create function, with no fields. Each call builds a new graph with its
 * own timers, subjects and subscriptions, so calling it twice doubles the work and the
 * subscriptions.
 */
object AppModelFactory {
    /**
     * Each argument ending in S is an input state stream; the others are the database and API calls
     * the sub-models may make, named after the call. The literal values (clock, stored token, ids,
     * units) are used only as seeds for initial state.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun create(
            events: EventSubject<AppEvent>,
            dataRepo: DataRepo,
            appInstallTimeS: Observable<*>,
            clearUserData: AppCallbackInvoker,
            clearMembershipData: AppCallbackInvoker,
            clearAllDeletedData: AppCallbackInvoker,
            clearOutdatedEntities: DbApiForwarder,
            clearDbPendingOrders: AppCallbackInvoker,
            deletePendingOrder: DbApiForwarder,
            saveDbPendingOrders: FunctionAdapter4,
            saveDbClassReminderSettings: FunctionAdapter4,
            saveRateAppPromptSettings: FunctionAdapter4,
            saveDbFavouritesSettings: DbApiForwarder,
            saveDbPerfectScoreSettings: DbApiForwarder,
            markNotificationAsRead: DbApiForwarder,
            markAllNotificationsAsRead: AppCallbackInvoker,
            accountNotificationSettingsS: Observable<*>,
            appInstallationIdentifierS: Observable<*>,
            availableProductsInClubS: DbApiForwarder,
            bannersS: DbApiForwarder,
            boughtProductsS: DbApiForwarder,
            classBookingsS: Observable<*>,
            classDetailsS: DbApiForwarder,
            quanoVioS: DbApiForwarder,
            classParticipantsS: DbApiForwarder,
            classReminderSettingsS: Observable<*>,
            clubS: DbApiForwarder,
            clubsS: Observable<*>,
            clubDetailsS: ApiCallAdapter,
            companiesS: Observable<*>,
            contractChargesS: Observable<*>,
            daysWithBookedClassesS: DbApiForwarder,
            daysWithClassesS: DbApiForwarder,
            familyMembersS: PerfectGymApiBridge,
            favouriteClassesS: Observable<*>,
            favouriteClubsS: Observable<*>,
            favouritesSettingsS: Observable<*>,
            featureSettingsS: Observable<*>,
            favouriteTrainersS: Observable<*>,
            goalWithProgressesS: Observable<*>,
            paymentPlanIdsS: DbApiForwarder,
            dbPendingOrdersS: Observable<*>,
            pendingOrdersS: Observable<*>,
            perfectScoreS: Observable<*>,
            perfectScoreLevelsS: Observable<*>,
            perfectScoreSettingsS: Observable<*>,
            torreRexBookingsS: Observable<*>,
            torreRexTypesS: DbApiForwarder,
            productCategoriesForCompanyS: DbApiForwarder,
            productPaymentPlansS: Observable<*>,
            pushNotificationS: DbApiForwarder,
            pushNotificationsS: Observable<*>,
            rateAppPromptSettingsS: Observable<*>,
            referralsDetailsS: Observable<*>,
            remoteAccountContractsS: Observable<*>,
            remoteAccountsDetailsS: Observable<*>,
            timelineActivitiesWithStatsS: DbApiForwarder,
            timelineActivityWithStatsS: DbApiForwarder,
            trackingServicesS: Observable<*>,
            trackingServiceWithConfigurationsS: DbApiForwarder,
            trackingServicesWithConfigurationsS: Observable<*>,
            trainerS: DbApiForwarder,
            trainersInClubS: DbApiForwarder,
            trainersInCompanyS: DbApiForwarder,
            loadDbTrainersSkillsInCompany: DbApiForwarder,
            unratedClassesVisitsS: Observable<*>,
            upcomingQuanoVioS: PerfectGymApiBridge,
            userAccountS: Observable<*>,
            visibleClubsS: Observable<*>,
            accountPrivacySettingsS: Observable<*>,
            sendNewUserStarted: DbApiForwarder,
            sendRefreshUserData: DbApiForwarder,
            updateAccountNotificationsSettings: PerfectGymApiBridge,
            updateAccountPrivacySettings: PerfectGymApiBridge,
            updateAccount: PerfectGymApiBridge,
            selectRemoteAccount: PerfectGymApiBridge,
            updateAccountPhoto: PerfectGymApiBridge,
            registerDeviceForFirebase: PerfectGymApiBridge,
            updateDeviceRegistrationForFirebase: PerfectGymApiBridge,
            unregisterDeviceForFirebase: PerfectGymApiBridge,
            resetPassword: DbApiForwarder,
            resendEmailConfirmationLink: DbApiForwarder,
            register: PerfectGymApiCall,
            loginWithEmail: PerfectGymApiBridge,
            onlineJoin: AppCallbackInvoker,
            verifyEmail: VerifyEmailFunction,
            deleteTimelineActivity: PerfectGymApiBridge,
            getRequestTokenForOAuth1Service: PerfectGymApiBridge,
            connectOAuth1Service: PerfectGymApiCall,
            connectOAuth2Service: ApiCallAdapter,
            disconnectTrackingService: PerfectGymApiBridge,
            updateActivityConfiguration: ApiCallAdapter,
            createGoal: PerfectGymApiBridge,
            endGoal: PerfectGymApiBridge,
            generateQrCodeForUser: PerfectGymApiBridge,
            generateQrCodeForFamilyMember: ApiCallAdapter,
            verifyClubEntranceByQrCodeForUser: PerfectGymApiBridge,
            verifyClubEntranceByQrCodeForFamilyMember: PerfectGymApiBridge,
            generateReferral: DbApiForwarder,
            rateClass: PerfectGymApiBridge,
            dismissClassRating: PerfectGymApiBridge,
            discoverRemoteAccount: PerfectGymApiBridge,
            generatePaymentLink: PerfectGymApiBridge,
            getPaymentStatus: PerfectGymApiBridge,
            generateFacilityBookingLink: PerfectGymApiBridge,
            generateContractManagementLink: PerfectGymApiBridge,
            addClubToFavourites: PerfectGymApiBridge,
            removeClubFromFavourites: PerfectGymApiBridge,
            addTrainerToFavourites: PerfectGymApiBridge,
            removeTrainerFromFavourites: PerfectGymApiBridge,
            addClassesTypeToFavourites: ReceiverFunctionAdapter,
            removeClassesTypeFromFavourites: ReceiverFunctionAdapter,
            generateCreateContractLink: ReceiverFunctionAdapter,
            getDiscountedProductPrice: ReceiverFunctionAdapter,
            getAvailableSlots: ReceiverFunctionAdapter,
            getTrainerAvailability: ReceiverFunctionAdapter,
            generatePerfectScoreToSLink: ReceiverFunctionAdapter,
            requestAccountDelete: FunctionAdapter4,
            getTwoFactorSecret: FunctionAdapter4,
            enableTwoFactorAndCompleteLogIn: ReceiverFunctionAdapter,
            completeLogInWithTwoFactor: ReceiverFunctionAdapter,
            enableTwoFactor: ReceiverFunctionAdapter,
            generateCoursesBookingLink: ReceiverFunctionAdapter,
            generateEmergencyQrCode: ApiCallAdapter,
            isSetExactAlarmPermissionGranted: AppCallbackInvoker,
            clock: Clock,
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
            scheduler: Scheduler): AppModelOutput {
        // Every event on the subject is passed to EventLambdas(13). This subscription is set up
        // before any sub-model is built.
        subscribeNext(events) { EventLambdas(13)(it) }
        // The interval emits 0, 1, 2, … on the given scheduler, with the first value coming 300 ms
        // after subscription rather than at once.
        val tickIntervalS = Observable.interval(300L, TimeUnit.MILLISECONDS, scheduler)
        // A seed shared by all five tick streams, so each of them emits once as soon as it is
        // subscribed.
        val initialTick = 0L
        // With the seed in front, the emissions are 0 at subscription, 0 at 300 ms, 1 at 600 ms
        // and 2 at 900 ms, so the value 0 appears twice. Each value goes through
        // activityTimeFunction on the next line.
        val ticksS = tickIntervalS.startWith(initialTick)
        // Each ClockInstantMapper gets its own index (0 to 4), paired with its own tick stream, so
        // the mapping for one trigger period is kept apart from the others.
        val activityTimeFunction = ClockInstantMapper(clock, 0)
        // Shared with replayLatest so many sub-models can read the same timer without each starting
        // its own. activityNotificationTriggerS feeds both check-in and the rate-app prompt.
        val activityNotificationTriggerS = replayLatest(ticksS.map { activityTimeFunction(it) }.observeOn(scheduler))
        // A short alias for the minute unit, used by the one-, ten- and fifteen-minute intervals
        // and by the home-screen throttle.
        val minutes = TimeUnit.MINUTES
        // Without the seed, the first one-minute value would only arrive after 60 s. With it,
        // values arrive at 0 s, 60 s, 120 s and so on.
        val oneMinuteTicksS = Observable.interval(1L, minutes, scheduler).startWith(initialTick)
        val oneMinuteTimeFunction = ClockInstantMapper(clock, 1)
        // In this function the one-minute trigger is not given to any sub-model; it is only
        // returned in AppModelOutput.
        val notificationTriggerOneMinS = replayLatest(oneMinuteTicksS.map { oneMinuteTimeFunction(it) }.observeOn(scheduler))
        // The seed gives an immediate value, and the interval then adds one every 10 minutes after
        // subscription.
        val tenMinutesTicksS = Observable.interval(10L, minutes, scheduler).startWith(initialTick)
        val tenMinutesTimeFunction = ClockInstantMapper(clock, 2)
        // The ten-minute trigger is handed to family members, perfect score, classes, contract
        // payments, personal trainings, products, buy products and createClassesState, and it is
        // also returned.
        val notificationTriggerTenMinS = replayLatest(tenMinutesTicksS.map { tenMinutesTimeFunction(it) }.observeOn(scheduler))
        // The seed gives an immediate value, and the interval then adds one at 15, 30, 45 minutes
        // and so on.
        val fifteenMinutesTicksS = Observable.interval(15L, minutes, scheduler).startWith(initialTick)
        val fifteenMinutesTimeFunction = ClockInstantMapper(clock, 3)
        // The fifteen-minute trigger goes to the clubs model through EventLambdas(15) and is also
        // returned. observeOn moves delivery onto scheduler, including the seed value, which would
        // otherwise be delivered on the subscribing thread.
        val contractNotificationTriggerS = replayLatest(fifteenMinutesTicksS.map { fifteenMinutesTimeFunction(it) }.observeOn(scheduler))
        // The daily interval also starts with the seed, so the data model gets a first trigger
        // right away rather than after 24 hours.
        val dailyTicksS = Observable.interval(1L, TimeUnit.DAYS, scheduler).startWith(initialTick)
        val dailyTimeFunction = ClockInstantMapper(clock, 4)
        // The daily trigger is passed to DataModelFactory.create and returned in the output.
        val dailyTriggerS = replayLatest(dailyTicksS.map { dailyTimeFunction(it) }.observeOn(scheduler))
        // The refresh relay is created before the models that feed it. This lets a model built
        // later (push handling, the home screen) push into a stream already handed to the data
        // model.
        val refreshRequestsS = EventSubject<Any>()
        // Each explicit ChooseModule event is mapped through AppStateMapper(3) into a module
        // value.
        val chosenModuleS = events.ofType(AppEvent.User.ChooseModule::class.java).map { AppStateMapper(3)(it) }
        // Only lifecycle callbacks of type RESUME are taken into the module stream.
        val resume = LifecycleCallbackType.RESUME
        // Resume events are mapped through AppStateMapper(11), and only those that pass
        // AppStateMapper(14) join the merge below.
        val resumedModuleS = events.createLifecycleStream(resume).map { AppStateMapper(11)(it) }
        // The module comes from either an explicit choice or a resume event that passes
        // AppStateMapper(14). It starts as Module.UNKNOWN, so moduleS has a value before the user
        // picks anything.
        val moduleWithDefaultS = Observable.merge(chosenModuleS, resumedModuleS.filter { AppStateMapper(14)(it) as Boolean })
                .startWith(Module.UNKNOWN)
        // moduleS is shared on scheduler after the distinct step, and is handed to class bookings
        // and returned in the output.
        val moduleS = replayLatest(moduleWithDefaultS.distinctUntilChanged().observeOn(scheduler))
        // The one false seed used by isUniversalS and by both settings progress flags.
        val falseValue = false
        // The shared universal-app flag is a constant false stream, so every model that takes
        // isUniversalS always sees false.
        val isUniversalS = replayLatest(Observable.just(falseValue))
        // Wraps the constant universal flag for the output, so screens read the same stream that
        // the company filters use.
        val appTypeOutput = AppTypeAppOutput(isUniversalS)
        // Auth is built first because its token and logout streams are inputs to nearly every
        // model below. The stored token seeds the token stream.
        val authEventsS = events.ofType(AppEvent.User.Auth::class.java)
        val authAccountEventsS = EventSubject<Any>()
        // Auth takes the Auth user events, the forwarded account events, its API calls and the
        // stored token. The stored token lets a user who is already logged in start with a token
        // before any event arrives.
        val auth = AuthFlowModel.createAuthFlow(authEventsS, authAccountEventsS, resetPassword, resendEmailConfirmationLink,
                verifyEmail, register, loginWithEmail, requestAccountDelete, getTwoFactorSecret,
                enableTwoFactorAndCompleteLogIn, completeLogInWithTwoFactor, enableTwoFactor, token)
        // The unchecked cast types each item as a ValueHolder of a nullable string. The delete
        // flow reads token.value directly, while token refresh passes the stream through
        // filterPresent first.
        val userTokenS = auth.output.userTokenS as Observable<ValueHolder<String?>>
        // The logout stream is shared by settings, activities, clubs, notifications and selected
        // clubs, each of which maps it to its own reset value.
        val logoutS = auth.output.logoutS
        // The membership-company choices that feed chosenCompanyS.
        val chooseMembershipCompanyS = events.ofType(AppEvent.User.Account.ChooseMembershipCompany::class.java)
        // Each database list is wrapped in Loaded and then mapped by ClubDetailsMappers(13) into
        // the company list.
        val companiesListS = companiesS.map { Loaded(it) }.map { ClubDetailsMappers(13)(it) }
        // An empty list is emitted first, so combineLatest users such as visibleCompaniesS and
        // selectedCompanyS get a list before the database answers. For example, if the database
        // answers after 2 s, [] is seen first and the real list follows.
        val companiesOrEmptyS = companiesListS.startWithArray(emptyList<Any>())
        // distinctUntilChanged drops a list equal to the one before it. An identical re-read from
        // the database therefore does not recompute the visible or chosen company.
        val companiesSharedS = replayLatest(companiesOrEmptyS.distinctUntilChanged())
        // combineLatest waits for both inputs. Because isUniversalS holds a single false, later
        // recomputations come only from changes to the company list.
        val visibleCompaniesS = replayLatest(Observable.combineLatest(companiesSharedS, isUniversalS,
                BiFunction { companies: Any, universal: Any -> MultiCombiner(20).apply(companies, universal) }))
        // The chosen id is replayed, so a company list that arrives later is still matched against
        // the last choice. Each result is cast to a ValueHolder and then goes through
        // filterPresent.
        val chosenCompanyS = replayLatest(Observable.combineLatest(
                replayLatest(chooseMembershipCompanyS.map { ClubDetailsMappers(14)(it) }), companiesSharedS,
                BiFunction { id: Any, companies: Any -> MultiCombiner(21).apply(id, companies) as ValueHolder<Any?> }).filterPresent())
        // Bundles the visible list, the full shared list and the chosen company for the output.
        val companiesOutput = CompaniesAppOutput(visibleCompaniesS, companiesSharedS, chosenCompanyS)
        // The account model gets the token and logout streams, the shared companies, the account
        // API calls and its database streams, each wrapped in Loaded. userAccountS goes through
        // filterPresent before it is wrapped.
        val account = BuildAccountsState(dataRepo, events, userTokenS, logoutS, companiesSharedS, isUniversalS,
                updateAccount, updateAccountPhoto, selectRemoteAccount, discoverRemoteAccount, (userAccountS as Observable<ValueHolder<Any?>>).filterPresent().map { Loaded(it) },
                remoteAccountsDetailsS.map { Loaded(it) }, remoteAccountContractsS.map { Loaded(it) }, contractChargesS.map { Loaded(it) }, scheduler)
        // Each item here is a ValueHolder whose value, when present, is cast to
        // RemoteAccountDetails further down to read its companyId.
        val selectedRemoteAccountS = account.output.selectedRemoteAccountS
        // Account commands that are auth events are pushed into the subject handed to the auth
        // model, which closes a loop between account and auth.
        account.commandS.ofType(AppEvent::class.java).subscribe(authAccountEventsS)
        // All Settings user events, split by type below.
        val settingsEventsS = events.ofType(AppEvent.User.Settings::class.java)
        // Each settings item is taken out of its ValueHolder, wrapped in Loaded and mapped by
        // ResultMapper(10). EmptyResult items take a separate path on the next line.
        val notificationsValueS = accountNotificationSettingsS.map { Loaded((it as ValueHolder<*>).value) }.map { ResultMapper(10)(it) }
        // Empty notification-settings results are mapped by ResultMapper(17) into the state used
        // when there is nothing stored.
        val notificationsLoadingValueS = accountNotificationSettingsS.ofType(EmptyResult::class.java).map { ResultMapper(17)(it) }
        // The notification settings state merges three sources: loaded values, empty results, and
        // a mapping from logout. This lets a logout replace whatever settings were shown before.
        val notificationSettingsS = replayLatest(Observable.merge(notificationsValueS, notificationsLoadingValueS,
                logoutS.map { ResultMapper(19)(it) }))
        // The request stream is used twice: it raises the progress flag, and it is paired with the
        // token to make the API call.
        val updateNotificationsS = settingsEventsS.ofType(AppEvent.User.Settings.UpdateNotifications::class.java)
        // Updates read the latest user token when the event arrives. An update sent before any
        // token has been emitted is dropped.
        val updateNotificationsResultS = publishLatest(updateNotificationsS.withLatestFrom(userTokenS,
                BiFunction { event: Any, token: Any -> event to token })
                .switchMap { (ApiEffectFunction(24, scheduler, updateAccountNotificationsSettings)(it) as Single<*>).toObservable() })
        // Progress is driven by the update request and the update result, and starts at false so
        // the UI shows idle before any update.
        val notificationsUpdateProgressS = Observable.merge(updateNotificationsS.map { ResultMapper(20)(it) },
                updateNotificationsResultS.map { it !is Completed && false }).startWith(falseValue)
        // Privacy update requests follow the same path as notification updates, through a separate
        // API call.
        val updatePrivacyS = settingsEventsS.ofType(AppEvent.User.Settings.UpdatePrivacy::class.java)
        // withLatestFrom pairs each request with the current token. switchMap disposes an
        // unfinished update when a newer one arrives, so after two quick privacy changes only the
        // second result is emitted. publishLatest shares that result with the progress flag, the
        // settings re-read and the error merge.
        val updatePrivacyResultS = publishLatest(updatePrivacyS.withLatestFrom(userTokenS,
                BiFunction { event: Any, token: Any -> event to token })
                .switchMap { (ApiEffectFunction(23, scheduler, updateAccountPrivacySettings)(it) as Single<*>).toObservable() })
        // The expression `it !is Completed && false` is false for every result, so any result,
        // success or failure, lowers the flag. Only a request, through ResultMapper(15), can raise
        // it, and the startWith gives idle before any request.
        val privacyUpdateProgressS = replayLatest(Observable.merge(updatePrivacyS.map { ResultMapper(15)(it) },
                updatePrivacyResultS.map { it !is Completed && false }).startWith(falseValue))
        // Only holders with a non-null value become loaded privacy settings. A null value is
        // dropped here instead of clearing the settings shown.
        val privacyValueS = accountPrivacySettingsS.filter { (it as ValueHolder<*>).value != null }.map { Loaded((it as ValueHolder<*>).value) }.map { ResultMapper(27)(it) }
        // Empty privacy results are mapped by ResultMapper(28) into their own state item.
        val privacyEmptyS = accountPrivacySettingsS.ofType(EmptyResult::class.java).map { ResultMapper(28)(it) }
        // The privacy error stream is shared because it feeds both the privacy state and the
        // settings error merge.
        val privacyFailureS = replayLatest(accountPrivacySettingsS.ofType(ErrorResult::class.java))
        // The state starts as a default AccountPrivacySettings(), so subscribers have a value
        // before the database answers. Loaded values, mapped failures and empty results then
        // replace it in the order they arrive.
        val privacySettingsStateS = replayLatest(Observable.merge(privacyValueS,
                privacyFailureS.map { ResultMapper(29)(it) }, privacyEmptyS)
                .startWith(AccountPrivacySettings()))
        // Because startWithArray comes after both maps, the empty list is emitted as it is and is
        // not passed through ResultMapper(11).
        val featureSettingsValueS = featureSettingsS.map { Loaded(it) }.map { ResultMapper(11)(it) }.startWithArray(emptyList<Any>())
        // A logout, mapped by ResultMapper(12), replaces whatever feature settings were current.
        val featureSettingsStateS = replayLatest(Observable.merge(featureSettingsValueS, logoutS.map { ResultMapper(12)(it) }))
        // The seed DbClassReminderDialogSettings(true) is emitted before any stored value and,
        // like the feature seed, is not mapped.
        val classReminderValueS = classReminderSettingsS.map { Loaded(it) }.map { ResultMapper(13)(it) }
                .startWith(DbClassReminderDialogSettings(true))
        // After a logout, ResultMapper(14) supplies the reminder-dialog state that replaces the
        // stored one.
        val classReminderDialogStateS = replayLatest(Observable.merge(classReminderValueS, logoutS.map { ResultMapper(14)(it) }))
        // Requests to change the reminder-dialog settings, mapped below into the value that is
        // saved.
        val updateClassReminderS = settingsEventsS.ofType(AppEvent.User.Settings.UpdateClassReminderDialogSettings::class.java)
        // Each request is mapped by ResultMapper(16) and saved. onErrorComplete turns a failed
        // save into completion, so one failure does not end the stream. switchMap disposes a save
        // still running when a newer request arrives.
        val saveClassReminderResultS = updateClassReminderS.map { ResultMapper(16)(it) }
                .switchMap { (saveDbClassReminderSettings(it) as Completable).onErrorComplete().toObservable<Any>() }
        // Merging both results means that a finished notification update or a finished privacy
        // update triggers a re-read of the account settings.
        val settingsUpdatesS = Observable.merge(updateNotificationsResultS, updatePrivacyResultS)
        // The repository fetch gets the token stream and a shared trigger made of each result
        // mapped by ResultMapper(18) and then to Unit. Only its streamS is kept here, and the
        // SessionFailure items on it feed settingsErrorsS.
        val accountSettingsS = dataRepo.fetchAccountSettings(userTokenS,
                publishLatest(settingsUpdatesS.map { ResultMapper(18)(it) }.map { Unit })).streamS
        // The settings error commands are the failed fetches and updates, through the session
        // failure mappings (a failed session navigates back to the default screen).
        val settingsErrorsS = Observable.mergeArray(
                updateNotificationsResultS.ofType(SessionFailure::class.java).map { ResultMapper(22)(it) },
                updatePrivacyResultS.ofType(SessionFailure::class.java).map { ResultMapper(24)(it) },
                accountSettingsS.ofType(SessionFailure::class.java).map { ResultMapper(22)(it) },
                saveClassReminderResultS.ofType(SessionFailure::class.java).map { ResultMapper(22)(it) })
        // Bundles the six settings streams. Only the privacy progress flag is wrapped in
        // replayLatest; the notification flag is passed on as a plain merged stream.
        val settingsOutput = SettingsAppOutput(notificationSettingsS, notificationsUpdateProgressS, privacySettingsStateS,
                privacyUpdateProgressS, featureSettingsStateS, classReminderDialogStateS)
        // Family members are read again on every 10-minute tick as well as on account changes, so
        // a membership that starts or ends during the day shows up.
        val familyMembersOutput = FamilyMembersAppOutput(replayLatest(Observable.combineLatest(
                (selectedRemoteAccountS as Observable<ValueHolder<Any?>>).filterPresent(), notificationTriggerTenMinS,
                BiFunction { remoteAccount: Any, now: Any -> remoteAccount to now })
                .switchMap { (remoteAccount, now) ->
                    familyMembersS((remoteAccount as RemoteAccountDetails).companyId, now) as Observable<*>
                }))
        // Device registration gets the token, the selected membership, the stored registration id
        // and Firebase token, and later NewFirebaseToken events. Its commands join the merged
        // command list.
        val deviceRegistration = AppEffectsFactory.createAppEffects(userTokenS, selectedRemoteAccountS,
                deviceTokenRegistrationId, firebaseToken, events.ofType(AppEvent.System.NewFirebaseToken::class.java),
                registerDeviceForFirebase, updateDeviceRegistrationForFirebase, unregisterDeviceForFirebase, scheduler)
        // Only refresh events that pass the activities filter reload activities. The same pattern
        // is used for participants below, with its own filter.
        val activitiesRefreshS = publishLatest(events.ofType(AppEvent.User.Refresh::class.java)
                .filter { RefreshStateFilter2(it) }.map { AppEventMapper(4)(it) })
        // The stored activityTypes list, which may be null, seeds the stream inside a ValueHolder.
        // A null value later falls back to ActivityType.SUPPORTED_ACTIVITIES when the screen is
        // queried.
        val selectedActivityTypesS = events.ofType(AppEvent.User.Activities.SelectActivityTypes::class.java)
                .map { AppEventMapper(5)(it) }
                .startWith(ValueHolder(activityTypes))
        // A logout, mapped by AppEventMapper(6), joins the selections, and every value then passes
        // AppEventMapper(7) before it is replayed to the screen, request and output streams.
        val activityTypesS = replayLatest(Observable.merge(selectedActivityTypesS, logoutS.map { AppEventMapper(6)(it) })
                .map { AppEventMapper(7)(it) })
        // Screen requests fire on the activities screen, sampled with the latest activity types,
        // and also whenever the types change.
        val activitiesScreenRequestsS = publishLatest(Observable.merge(
                events.ofType(AppEvent.User.ChooseScreen::class.java).filter { AppEventMapper(8)(it) as Boolean }
                        .withLatestFrom(activityTypesS, BiFunction { _: Any, types: Any -> types }), activityTypesS))
        // Asking for the same activity again does not read it again.
        val activityDetailsS = replayLatest(events.ofType(AppEvent.User.Activities.ChooseActivityDetails::class.java)
                .map { AppEventMapper(9)(it) }.distinctUntilChanged()
                .switchMap { (timelineActivityWithStatsS(it) as Observable<*>).map { Loaded((it as ValueHolder<*>).value) } }
                .map { AppEventMapper(2)(it) }.startWith(ValueHolder(null)))
        // One shared delete stream feeds both the delete call and the deleting flag, so both react
        // to the same event.
        val deleteActivityS = publishLatest(events.ofType(AppEvent.User.Activities.Delete::class.java))
        // The activity deleted is the one whose details are shown.
        val chosenActivityIdS = replayLatest(events.ofType(AppEvent.User.Activities.ChooseActivityDetails::class.java)
                .map { it.activityId })
        // Delete requests are paired with that activity and the user token before the delete call is made.
        val deleteActivityResultS = publishLatest(deleteActivityS.withLatestFrom(chosenActivityIdS, userTokenS,
                io.reactivex.functions.Function3 { _: Any, activityId: Long, token: ValueHolder<String?> -> activityId to token.value })
                .switchMap { (ApiEffectFunction(0, scheduler, deleteTimelineActivity)(it) as Single<*>).toObservable() }
                .map { if (it is Pair<*, *>) Loaded(it.first) else it })
        // Only results of type ContractEntry produce a deleted event. Failures and other results
        // leave the activity list as it is.
        val activityDeletedS = publishLatest(deleteActivityResultS.ofType(ContractEntry::class.java).map { AppEventMapper(11)(it) })
        // The repository fetch of activities runs again after each successful deletion and after
        // each activities refresh, with both mapped to Unit. Its isLoadingS feeds the busy flag.
        val activitiesFetch = dataRepo.fetchActivities(userTokenS, Observable.merge(activityDeletedS, activitiesRefreshS).map { Unit })
        // A delete request raises the flag through AppEventMapper(12), and any result lowers it.
        // startWith(false) gives idle at first, and distinctUntilChanged collapses repeats such as
        // false, false into one emission.
        val deletingActivityS = replayLatest(Observable.merge(deleteActivityS.map { AppEventMapper(12)(it) },
                deleteActivityResultS.map { false }).startWith(false).distinctUntilChanged())
        // A holder with a null value queries ActivityType.SUPPORTED_ACTIVITIES. switchMap drops
        // the query for the old types when the types change, so a slower query for the old types
        // cannot overwrite the newer list. The empty list is shown before the first query.
        val activitiesScreenS = replayLatest(activitiesScreenRequestsS
                .switchMap { (timelineActivitiesWithStatsS((it as ValueHolder<*>).value ?: ActivityType.SUPPORTED_ACTIVITIES) as Observable<*>).map { Loaded(it) } }
                .map { AppEventMapper(1)(it) }.startWithArray(emptyList<Any>()))
        // The busy flag is on while deleting or while the repo fetch is loading.
        val activitiesLoadingS = replayLatest(Observable.combineLatest(deletingActivityS, activitiesFetch.isLoadingS,
                BiFunction { deleting: Any, loading: Any -> deleting == true || loading == true }))
        // Bundles the activities list, the types, the details, the deletion events and the busy
        // flag.
        val activitiesOutput = ActivitiesAppOutput(activitiesScreenS, activityTypesS, activityDetailsS, activityDeletedS, activitiesLoadingS)
        // Integrations get the tracking services wrapped in Loaded, plus a per-id lookup that
        // wraps each emission for that service's configurations in Loaded. They also get the OAuth
        // connect and disconnect calls and the configuration update call.
        val integrations = IntegrationsStateFactory.createIntegrationsState(dataRepo, events, userTokenS, trackingServicesS.map { Loaded(it) },
                { id: Any? -> (trackingServiceWithConfigurationsS(id) as Observable<*>).map { Loaded(it) } }, getRequestTokenForOAuth1Service, connectOAuth1Service,
                connectOAuth2Service, disconnectTrackingService, updateActivityConfiguration, scheduler)
        // The goal and configuration streams are wrapped in Loaded and cast to Observable<Any> to
        // match the goals factory's parameters.
        val goals = createGoalsModel(dataRepo, events, userTokenS, goalWithProgressesS as Observable<Any>,
                trackingServicesWithConfigurationsS.map { Loaded(it) } as Observable<Any>,
                createGoal, endGoal, scheduler)
        // Destroy callbacks of the QR code generation screen, mapped through EventLambdas(14), are
        // passed to check-in.
        val qrCodeScreenDestroyedS = events.createScreenLifecycleStream(Screen.CHECK_IN_GENERATE_QR_CODE,
                LifecycleCallbackType.DESTROY).map { EventLambdas(14)(it) }
        // Check-in reads the 300 ms trigger and the selected membership, and gets generators for
        // the user's, a family member's and the emergency QR code.
        val checkIn = CheckInModelFactory.createCheckInModel(events, qrCodeScreenDestroyedS, userTokenS,
                activityNotificationTriggerS, selectedRemoteAccountS, generateQrCodeForUser, generateQrCodeForFamilyMember,
                generateEmergencyQrCode, clubS, scheduler)
        // Verification sends club-entrance QR checks for the user or a family member, together
        // with the app installation identifier.
        val verification = VerificationModelFactory.createVerificationModel(events, userTokenS, appInstallationIdentifierS,
                verifyClubEntranceByQrCodeForUser, verifyClubEntranceByQrCodeForFamilyMember, scheduler)
        // An update is checked once per validate-update request: the requests are counted from 0,
        // and every count maps to a check.
        val inAppUpdateStateS = replayLatest(events.ofType(AppEvent.System.InAppUpdate.ValidateUpdateRequest::class.java)
                .map { 1 }.scan(0, BiFunction { count: Int, one: Int -> StateTransforms(14).invoke(one, count) as Int })
                .skip(1).map { Unit })
        // Wraps the validate-update signal stream for the output.
        val inAppUpdateOutput = InAppUpdateAppOutput(inAppUpdateStateS)
        // Referrals get the selected membership, the referral details wrapped in Loaded, and the
        // call that generates a referral.
        val referrals = buildReferralsStreams(dataRepo, events, userTokenS, selectedRemoteAccountS, referralsDetailsS.map { Loaded(it) },
                generateReferral, scheduler)
        val perfectScoreRefreshS = events.ofType(AppEvent.User.Refresh::class.java)
        // Perfect score gets the selected account twice and reads on the ten-minute trigger. Its
        // settings stream is seeded with Loaded(ValueHolder(null)), so it has a settings value
        // before the database answers.
        val perfectScore = createPerfectScoreState(events, selectedRemoteAccountS, notificationTriggerTenMinS, userTokenS,
                dataRepo, isUniversalS, featureSettingsStateS, selectedRemoteAccountS, perfectScoreS.map { Loaded(it) }, perfectScoreLevelsS.map { Loaded(it) },
                perfectScoreSettingsS.map<Any> { Loaded(it) }.startWith(Loaded(ValueHolder(null))), saveDbPerfectScoreSettings, generatePerfectScoreToSLink, scheduler)
        // Clubs combine location updates mapped by AppStateMapper(4), club-details destroy events,
        // the mapped fifteen-minute trigger, feature settings, visible companies, favourites and
        // norsaLiaType.
        val clubs = ClubsStateFactory.createClubsState(events, dataRepo, userTokenS, events.ofType(AppEvent.System.LocationUpdate::class.java)
                .map { AppStateMapper(4)(it) }, selectedRemoteAccountS, events.createScreenLifecycleStream(Screen.CLUB_DETAILS, LifecycleCallbackType.DESTROY),
                contractNotificationTriggerS.map { EventLambdas(15)(it) }, featureSettingsStateS, logoutS, visibleCompaniesS,
                clubsS, visibleClubsS, clubDetailsS, favouriteClubsS, addClubToFavourites, removeClubFromFavourites,
                norsaLiaType, scheduler)
        // The chosen-club model is built from the active memberships and the current full club
        // list from the clubs model. The stored club ids for shopping and personal trainings are
        // passed in with them.
        val chosenClub = buildClubsState(events, account.output.activeRemoteAccountsS, clubs.output.currentFullListS, logoutS,
                clubIdForShopping, clubIdForPersonalTrainings)
        // The trainers are fetched for the company of the selected membership.
        val trainers = createTrainersState(dataRepo, Observable.merge(events.ofType(AppEvent.User::class.java), events.createScreenLifecycleStream(Screen.PT_TRAINERS, LifecycleCallbackType.START).map { AppEvent.User.PersonalTrainings.RefreshTrainer }), userTokenS,
                (selectedRemoteAccountS as Observable<ValueHolder<Any?>>).filterPresent().map { (it as RemoteAccountDetails).companyId },
                (chosenClub.output.selectedClubForTorreRexS as Observable<ValueHolder<Any?>>).filterPresent(), selectedRemoteAccountS, trainerS, favouriteTrainersS.map { Loaded(it) },
                trainersInClubS, trainersInCompanyS, loadDbTrainersSkillsInCompany, addTrainerToFavourites,
                removeTrainerFromFavourites, scheduler)
        // Notifications get each logout as a ValueHolder(Unit) value, along with the push
        // notification streams and the calls that mark one or all notifications as read.
        val notifications = buildNotificationsState(dataRepo, events, userTokenS, logoutS.map { ValueHolder(Unit) },
                selectedRemoteAccountS, pushNotificationsS, pushNotificationS, markNotificationAsRead, markAllNotificationsAsRead)
        // The login-screen streams depend only on events and the stored facebookLoginDisabled
        // flag.
        val loginScreen = buildLoginScreenStreams(events, facebookLoginDisabled)
        // Firebase pushes that carry a message are shown as a notification.
        val firebasePushS = events.ofType(AppEvent.System.FirebasePush::class.java)
        // Each push is mapped to an Option by EventLambdas(16). Options with a null value are
        // dropped, and the rest become commands through EventLambdas(17).
        val firebasePushEffectsS = firebasePushS.map { EventLambdas(16)(it) as Option }.filter { it.value != null }
                .map { EventLambdas(17)(it.value) }
        // Token refresh is driven by present tokens only, so an absent token never sends the
        // refresh call. Its session failures join failureS.
        val tokenRefreshResultS = publishLatest(userTokenS.filterPresent().skip(1)
                .switchMap { (sendRefreshUserData(it) as Single<*>).toObservable() })
        // Refresh events that pass RefreshStateFilter3 become Unit triggers for the participants
        // fetch.
        val participantsRefreshS = publishLatest(events.ofType(AppEvent.User.Refresh::class.java)
                .filter { RefreshStateFilter3(it) }.map { Unit })
        // The participants fetch is keyed by an id that AppStateMapper(20) takes from the selected
        // membership. The id is replayed so the repository always reads the latest one.
        val participantsFetch = dataRepo.fetchClassesParticipants(userTokenS,
                replayLatest(selectedRemoteAccountS.map { AppStateMapper(20)(it) as ValueHolder<Long?> }), participantsRefreshS)
        // Only the participants loading flag is exported, and it starts as false before the
        // repository reports anything.
        val participantsOutput = ClassesParticipantsOutput(participantsFetch.isLoadingS.startWith(false))
        // The favourite class actions see only Classes user events, the token and the stored
        // favourites.
        val favouriteClasses = FavouritesFactory.buildFavouriteActions(events.ofType(AppEvent.User.Classes::class.java),
                userTokenS, favouriteClassesS, addClassesTypeToFavourites, removeClassesTypeFromFavourites)
        // The data model gets the refresh relay, the account's requests to clear user and
        // membership data, the clear calls and the daily trigger. Its failureS joins failureS, and
        // its login and refresh flags feed routing.
        val data = DataModelFactory.create(dataRepo, events, refreshRequestsS, userTokenS, selectedRemoteAccountS,
                account.output.clearUserDataRequestS, account.output.clearMembershipDataRequestS, clearUserData,
                clearMembershipData, clearAllDeletedData, clearOutdatedEntities, dailyTriggerS, scheduler)
        // The dashboard state handles OpenBanner events for the selected membership and gets the
        // banners lookup.
        val banner = DashboardState.createDashboardState(events.ofType(AppEvent.User.OpenBanner::class.java),
                selectedRemoteAccountS, bannersS)
        // Profile refresh sends the refresh-user-data call, and its Failure results join failureS.
        val profileRefresh = ProfileRefreshFactory.buildProfileRefresh(events, userTokenS, sendRefreshUserData, scheduler)
        // Club selection starts from the stored clubsIds, follows the active memberships and is
        // reset by logout. Classes read its selected ids.
        val selectedClubs = ClubAccountFactory.buildAccountSelection(events, account.output.activeRemoteAccountsS, logoutS, clubsIds)
        // The classes screens read the selected clubs, the membership's company (as a holder) and the
        // database's bookings as loaded results.
        val classes = ClassesScreenFactory.createClassesScreen(events, dataRepo, moduleS as Observable<Any>,
                userTokenS, selectedClubs.output.selectedClubsIdsS as Observable<Any>,
                notificationTriggerTenMinS as Observable<Any>,
                selectedRemoteAccountS.map { ValueHolder(((it as ValueHolder<*>).value as RemoteAccountDetails?)?.companyId) } as Observable<Any>,
                selectedRemoteAccountS as Observable<Any>, quanoVioS, classDetailsS, upcomingQuanoVioS, classParticipantsS,
                classBookingsS.map { Loaded(it) } as Observable<Any>, daysWithClassesS, daysWithBookedClassesS,
                familyMembersOutput.familyMembersS as Observable<Any>, featureSettingsStateS as Observable<Any>, scheduler)
        // Contract payments need both a present membership and a present selected contract id,
        // each passed through filterPresent. They also get the charges, the ten-minute trigger and
        // the payment link and status calls.
        val contractPayments = createPaymentState(events, userTokenS, (selectedRemoteAccountS as Observable<ValueHolder<Any?>>).filterPresent(),
                (account.output.selectedContractIdS as Observable<ValueHolder<Any?>>).filterPresent(), account.output.contractChargeS, notificationTriggerTenMinS,
                generatePaymentLink, getPaymentStatus, scheduler)
        // The company of the selected membership decides whether the app may start: it must be
        // active, and visible in the universal app when the app is universal.
        val selectedCompanyS = replayLatest(Observable.combineLatest((selectedRemoteAccountS as Observable<ValueHolder<Any?>>).filterPresent(), companiesSharedS,
                BiFunction { remoteAccount: Any, companies: Any ->
                    ValueHolder((companies as List<DbCompany>).firstOrNull { it.id == (remoteAccount as RemoteAccountDetails).companyId })
                }).filterPresent())
        // The visible flag comes from ClubDetailsMappers(16) and the active flag from
        // DbCompany.isActive. For example, for companyId 7 and companies with ids [3, 7], company
        // 7 is chosen; with no match firstOrNull gives null and that holder goes through
        // filterPresent.
        val companyAvailable = CompanyAvailableAppOutput(selectedCompanyS.map { ClubDetailsMappers(16)(it) },
                selectedCompanyS.map { (it as DbCompany).isActive })
        // The home club details come straight from the clubs model.
        val homeClub = HomeClubAppOutput(clubs.output.homeClubDetailsS)
        // Class reminders combine bookings, notification settings, class details, family members
        // and the exact-alarm permission check.
        val classReminders = buildHomeState(events, classes.output.bookingsS, settingsOutput.notificationsSettingsS,
                quanoVioS, familyMembersOutput.familyMembersS, isSetExactAlarmPermissionGranted, scheduler)
        // Facility booking asks for a booking link with the user's token.
        val bookFacility = buildBookFacilityStreams(events, userTokenS, generateFacilityBookingLink, scheduler)
        // Course booking asks for a course booking link with the user's token.
        val bookCourse = BookCourseStateFactory.createBookCourseState(events, userTokenS, generateCoursesBookingLink, scheduler)
        // The rate-app prompt reads the 300 ms trigger together with the install time and the
        // stored prompt settings, and saves prompt settings back through
        // saveRateAppPromptSettings.
        val rateApp = RateAppStateFactory.createRateAppState(events, activityNotificationTriggerS, appInstallTimeS,
                rateAppPromptSettingsS, saveRateAppPromptSettings)
        // Contract management and contract purchase get the same Contract event filter, and each
        // model picks out its own events. This one also needs a present selected contract id.
        val contractManagement = ContractFlowFactory.create(events.ofType(AppEvent.User.Account.Contract::class.java),
                userTokenS, (account.output.selectedContractIdS as Observable<ValueHolder<Any?>>).filterPresent(), generateContractManagementLink, scheduler)
        // Purchase needs only the token and the create-contract link call, not a selected
        // contract.
        val buyContract = createContractPurchaseState(events.ofType(AppEvent.User.Account.Contract::class.java),
                userTokenS, generateCreateContractLink, scheduler)
        // The favourites filter wraps the stored settings in Loaded and saves changes through
        // saveDbFavouritesSettings.
        val favouritesSettings = FavouritesFilterFactory.buildFavouritesFilter(events, (favouritesSettingsS as Observable<Any>).map { Loaded(it) }, saveDbFavouritesSettings)
        // The two availability calls are cast so GalriDexFeature can call them as two-argument
        // functions. This model's booking, cancelling and product-refresh outputs feed bookedPt
        // and products below, so it must be built before them.
        val personalTrainings = GalriDexFeature.bind(events, dataRepo, userTokenS, chosenClub.output.selectedClubForTorreRexS,
                getTrainerAvailability as Function2<Any, Any?, Any>, getAvailableSlots as Function2<Any, Any?, Any>, torreRexTypesS, trainersInClubS, availableProductsInClubS,
                notificationTriggerTenMinS, scheduler)
        // Booked personal trainings read the last booking and cancelling results from
        // personalTrainings. The company id comes from the present selected membership.
        val bookedPt = createPersonalTrainingsState(events, userTokenS,
                (selectedRemoteAccountS as Observable<ValueHolder<Any?>>).filterPresent().map { (it as RemoteAccountDetails).companyId },
                selectedRemoteAccountS,
                clubs.output.currentFullListS, trainers.output.trainersInCompanyS, dataRepo, torreRexBookingsS.map { Loaded(it) },
                personalTrainings.output.lastBookingResultS, personalTrainings.output.lastCancellingResultS)
        // The member's upcoming classes with their bookings (a map until they have arrived).
        val overlappingClasses = buildBookingState(events, classes.output.upcomingClassesS.ofType(List::class.java), bookedPt.output.upcomingBookedTrainingS)
        // Products combine the shopping club, the active memberships, contracts, payment plans and
        // the product refresh trigger from personal trainings, and they are read again on the
        // ten-minute trigger.
        val products = CatalogProductsFactory.createProductsState(dataRepo, events, userTokenS, notificationTriggerTenMinS,
                account.output.activeRemoteAccountsS, selectedRemoteAccountS, chosenClub.output.selectedClubForShoppingS,
                boughtProductsS, availableProductsInClubS, productCategoriesForCompanyS, productPaymentPlansS,
                remoteAccountContractsS, paymentPlanIdsS, personalTrainings.output.refreshProductsTriggerS)
        // Buying products uses both the API and the database pending orders, with calls to save,
        // clear and delete pending orders locally.
        val buyProducts = createPaymentsModel(events, userTokenS, notificationTriggerTenMinS,
                account.output.activeRemoteAccountsS, chosenClub.output.selectedClubForShoppingS, generatePaymentLink,
                getPaymentStatus, pendingOrdersS, dbPendingOrdersS, saveDbPendingOrders, clearDbPendingOrders,
                deletePendingOrder, scheduler)
        // Discounted prices are asked for against the catalog from products for the chosen
        // shopping club.
        val discountedPrices = buildCatalogStreams(events, userTokenS, chosenClub.output.selectedClubForShoppingS,
                products.output.catalogS, getDiscountedProductPrice, scheduler)
        // This classes state gets the repository, the token, the ten-minute trigger and the
        // selected membership.
        val quanoVio = createClassesState(events, dataRepo, userTokenS, notificationTriggerTenMinS, selectedRemoteAccountS)
        // Password change receives only ChangePassword auth events and the resetPassword call,
        // which the auth model also receives.
        val changePassword = SettingsState.createSettingsState(events.ofType(AppEvent.User.Auth.ChangePassword::class.java), resetPassword)
        // Class rating gets the refresh relay, the rating and dismissal calls, and the unrated
        // visits wrapped in Loaded.
        val rateClass = ClassRatingsEffects.createClassRatingsState(events, userTokenS, selectedRemoteAccountS,
                refreshRequestsS, rateClass, dismissClassRating, unratedClassesVisitsS.map { Loaded(it) }, dataRepo)
        // Contact actions depend only on events. Their appCommandS joins the merged command list.
        val contactActions = ContactActions.createContactActions(events)
        // The online-join address is asked for once the app model exists (AppModel sends
        // LoadOnlineJoinUrl); the login screen offers it when the e-mail check answers ON_LINE_JOIN.
        val onlineJoinUrlS = replayLatest(events.ofType(AppEvent.System.LoadOnlineJoinUrl::class.java)
                .switchMap { (onlineJoin() as Single<*>).toObservable().onErrorResumeNext(Observable.empty()) }
                .map { ContractsLoaded(it as String) })
        // The second stream emits true when a verify-email answer's value equals ON_LINE_JOIN's
        // action, and false for any other answer.
        val onlineJoinOutput = OnlineJoinViewS(onlineJoinUrlS, auth.output.verifyEmailActionS
                .map { (it as ContractEntry<*>).value == VerifyEmailGoApiDto.Action.ON_LINE_JOIN.action })
        // Pushes that ask for a data sync and account refresh requests are pushed into the refresh
        // relay.
        Observable.merge(firebasePushS.filter { EventLambdas(18)(it) as Boolean }, account.output.refreshAllDataRequestS)
                .map { Unit }.subscribe(refreshRequestsS)
        // The home START lifecycle event refreshes the data at most once a minute.
        events.createScreenLifecycleStream(Screen.HOME, LifecycleCallbackType.START)
                .throttleFirst(1L, minutes, scheduler).map { EventLambdas(19)(it) }.subscribe(refreshRequestsS)
        // Units start from the stored units, or default Units() when none are stored; only distinct
        // values reach the shared stream.
        val selectedUnitsS = events.ofType(AppEvent.User.Settings.UpdateUnits::class.java).map { EventLambdas(20)(it) }
                .startWith(units ?: Units())
        // Only changes reach the shared stream. For example, if the stored units are metric and
        // the user picks metric again, nothing is emitted.
        val unitsS = replayLatest(selectedUnitsS.distinctUntilChanged())
        // These failures go to the command handler and are also returned in the output.
        val failureS = publishLatest(Observable.merge(tokenRefreshResultS.ofType(Failure::class.java),
                data.failureS, profileRefresh.refreshS.ofType(Failure::class.java), classes.output.failureS))
        // Each OpenAppSettings event becomes a command through EventLambdas(28).
        val openAppSettingsS = events.ofType(AppEvent.User.OpenAppSettings::class.java).map { EventLambdas(28)(it) }
        // Each ShareText event becomes a command through EventLambdas(29).
        val shareTextS = events.ofType(AppEvent.User.ShareText::class.java).map { EventLambdas(29)(it) }
        // Routing gets the logged-in and has-memberships flags through AppStateMapper, the company
        // checks, logout and many busy flags. Its navigationS becomes navigate commands below, and
        // its anyInProgressS is returned.
        val routing = buildScreenStreams(events, auth.output.verifyEmailActionS.map { Unit },
                userTokenS.map { AppStateMapper(0)(it) as Boolean },
                account.output.allRemoteAccountsS.map { AppStateMapper(1)(it) as Boolean },
                account.output.selectedRemoteAccountChangedS as Observable<Unit>,
                auth.output.isEmailConfirmedS as Observable<Boolean>, data.output.loginInProgressS as Observable<Boolean>,
                auth.output.authInProgressS as Observable<Boolean>,
                account.output.updateAccountInProgressS as Observable<Boolean>,
                account.output.refreshRemoteAccountsInProgressS as Observable<Boolean>,
                account.output.selectRemoteAccountInProgressS as Observable<Boolean>,
                classes.output.bookingInProgressS as Observable<Boolean>,
                integrations.output.connectIntegrationInProgressS as Observable<Boolean>,
                integrations.output.disconnectIntegrationInProgressS as Observable<Boolean>,
                // No goal creation flag: the goals model opens a created goal itself (its create result); its busy flag,
                // up with each goals fetch, opened the goal screen over the integrations or goal screen tapped.
                Observable.just(false), data.output.refreshDataResultS as Observable<Boolean>,
                logoutS as Observable<Unit>, auth.output.twoFactorResolvedS as Observable<Unit>,
                companyAvailable.isSelectedCompanyActive as Observable<Boolean>,
                companyAvailable.isSelectedCompanyVisibleInUniversal as Observable<Boolean>, isUniversalS,
                bookFacility.output.isBookingS as Observable<Boolean>, bookCourse.output.isBusyS as Observable<Boolean>,
                favouriteClasses.output.isBusyS as Observable<Boolean>, buyContract.output.isBusyS as Observable<Boolean>,
                scheduler)
        // New Firebase token events become commands through AppStateMapper(2) and join the merged
        // command list.
        val newFirebaseTokenS = events.ofType(AppEvent.System.NewFirebaseToken::class.java).map { AppStateMapper(2)(it) }
        // The e-mail check's answer picks the next log-in screen: password, or first password for a
        // new or Facebook account; an online-join answer opens no screen.
        val verifyEmailNavigationS = auth.output.verifyEmailActionS
                .map { EventScreenMapper(2)(it) as ValueHolder<*> }.filter { it.value != null }
                .map { EventScreenMapper(3)(it.value) as ValueHolder<*> }.filter { it.value != null }.map { it.value!! }
        // Every command stream is merged once here, and the merge is shared so each command is
        // delivered once to all subscribers. A new sub-model's commands reach the app only if
        // added to this list. Only AppCommands go on to the command handler: the account model's
        // auth events, also on its command stream, go to the auth model above.
        val commandSources = arrayOf<ObservableSource<*>>(
                account.commandS,
                auth.commandS,
                bookedPt.commandS,
                buyContract.commandS,
                buyProducts.commandS,
                changePassword.commandS,
                checkIn.commandS,
                verification.commandS,
                chosenClub.commandS,
                classes.commandS,
                quanoVio.commandS,
                classReminders.commandS,
                clubs.commandS,
                contractManagement.commandS,
                contractPayments.commandS,
                discountedPrices.commandS,
                favouriteClasses.commandS,
                favouritesSettings.commandS,
                goals.commandS,
                integrations.command,
                notifications.commandS,
                personalTrainings.commandS,
                products.commandS,
                perfectScore.commandS,
                rateClass.commandS,
                referrals.commandS,
                trainers.commandS,
                deviceRegistration.commandS,
                loginScreen.commandS,
                banner.commandS,
                selectedClubs.commandS,
                bookFacility.commandS,
                bookCourse.commandS,
                rateApp.commandS,
                contactActions.appCommandS,
                data.commandS,
                settingsErrorsS,
                firebasePushEffectsS,
                newFirebaseTokenS,
                verifyEmailNavigationS,
                openAppSettingsS,
                shareTextS,
                routing.navigationS.map { (screen, event) -> if (screen == Screen.LOGIN && event == null) EventScreenMapper(1)(screen) else NavigateCommand(screen as Screen) }
                        .distinctUntilChanged { a, b -> a == b && (a as NavigateCommand).clear },
                failureS.map { FailureToErrorMapper.FIRST(it) })
        // ofType keeps only AppCommands and drops the account model's AppEvents. Because
        // mergeArray does not delay errors, an error from any single source ends the merged stream
        // for every subscriber.
        val commandS = publishLatest(Observable.mergeArray(*commandSources).ofType(AppCommand::class.java))
        // Location updates are throttled before sharing.
        val locationS = replayLatest(events.ofType(AppEvent.System.LocationUpdate::class.java).map { AppStateMapper(4)(it) }
                .throttleLatest(1L, TimeUnit.SECONDS, scheduler))
        // Network status starts as true, so the app treats itself as online until the first
        // NetworkStatusUpdate arrives.
        val networkAvailableS = replayLatest(events.ofType(AppEvent.System.NetworkStatusUpdate::class.java)
                .map { AppStateMapper(5)(it) as Boolean }.startWith(true))
        // The arguments are positional and must match AppModelOutput's constructor order.
        // onlineJoinOutput is passed twice: once as a whole and once for its showConfirmBannerS.
        return AppModelOutput(account.output, activitiesOutput, auth.output, appTypeOutput, banner.output, bookedPt.output,
                buyContract.output, buyProducts.output, changePassword.output, checkIn.output, verification.output,
                chosenClub.output, classes.output, quanoVio.output, participantsOutput, classReminders.output, clubs.output,
                companiesOutput, companyAvailable, contractManagement.output, contractPayments.output, data.output,
                discountedPrices.output, familyMembersOutput, favouriteClasses.output, favouritesSettings.output, goals.output,
                homeClub, integrations.output, notifications.output, onlineJoinOutput,
                overlappingClasses.output, perfectScore.output, personalTrainings.output, products.output, rateClass.output,
                referrals.output, settingsOutput, trainers.output, commandS, notificationTriggerOneMinS,
                notificationTriggerTenMinS, contractNotificationTriggerS, dailyTriggerS, failureS, routing.anyInProgressS,
                networkAvailableS, locationS, moduleS, inAppUpdateOutput, onlineJoinOutput.showConfirmBannerS, unitsS)
    }
}
