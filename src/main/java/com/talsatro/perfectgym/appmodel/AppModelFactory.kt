package com.talsatro.perfectgym.appmodel

import model.ActivitiesFunction
import model.ActivitiesLambdas
import model.ActivitiesModel
import model.ActivitiesModelResult
import model.ActivityEventLambdas
import model.ActivityTokenLambdas
import model.ApiCall
import model.ApiQuery
import model.ApiSender
import app.mapping.AppModelOutput
import model.AuthApiCall
import model.CallFunction
import model.ClockFunction
import model.CombineLambdas
import model.CompaniesFunction
import model.CompaniesLambdas
import model.CompaniesModel
import model.DbWrite
import model.DbWriteFunction
import model.ErrorMappers
import model.EventFunction
import model.EventLambdas
import model.FlagOutput
import model.InAppUpdateModel
import model.MapFunction
import model.ModelEvent
import model.ParticipantsFunction
import model.ParticipantsLambdas
import model.ParticipantsLoadingModel
import model.ParticipantsModelResult
import model.PushLambdas
import model.RateClassFunction
import model.RemoteAccountFunction
import model.RemoteAccountLambdas
import model.RemoteAccountStatusModel
import model.ScanLambdas
import model.ScheduledCallFunction
import model.SettingsErrorMapper
import model.SettingsFunction
import model.SettingsLambdas
import model.SettingsModel
import model.StreamFunction
import model.StreamLambdas
import model.TokenApiCall
import model.TokenApiQuery
import model.TokenApiSender

import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.util.LifecycleCallbackType

import java.time.Clock
import java.util.concurrent.TimeUnit

import account.AccountModelFactory
import adapters.FunctionAdapter
import clubs.ClubSelectionModelFactory
import app.model.AppProviders
import effects.SystemEffectsFactory
import inappupdate.InAppUpdateResult
import inappupdate.UpdateLambdas
import outcome.Completed
import app.model.requests.Failure
import outcome.Loading
import outcome.RequestFailure
import outcome.Success
import outcome.UnexpectedError
import purchases.ContractModelFactory
import purchases.OrdersModelFactory
import routing.RoutingModelFactory
import app.support.MultiCallback
import app.support.RxExtensions
import app.support.ValueHolder
import streams.ClassesModelFactory
import app.quanovio.OptionalMapper

/**
 * Builds the whole app model from one shared event stream and the injected calls, database writes
 * and state streams. Every sub-model is wired here, so the order of construction follows the order
 * in which streams become available to later factories.
 */
object AppModelFactory {
    /**
     * Each argument ending in S is an input state stream, and each ending in Call, Query or Sender
     * is a request the sub-models may issue. The literal values (clock, ids, units, first-launch
     * flag) are used only as seeds for initial state.
     */
    @JvmStatic
    fun create(
            events: eg.e_2<AppEvent>,
            dataRepo: DataRepo,
            appInstallTimeS: qg.g_2<*>,
            classesCall: ApiSender,
            classesPageCall: ApiSender,
            classesFiltersCall: ApiSender,
            classesAnalyticsCall: ApiCall,
            pendingOrdersCall: ApiSender,
            pendingOrdersStatusCall: ApiCall,
            pendingOrdersDbWrite: DbWrite,
            saveClassReminderDialogSettings: DbWrite,
            saveRateAppPromptSettings: DbWrite,
            favouriteSettingsCall: ApiCall,
            perfectScoreCall: ApiCall,
            pushNotificationsCall: ApiCall,
            pushNotificationsRegisterCall: ApiSender,
            accountNotificationsSettingsS: qg.g_2<*>,
            appInstallationIdS: qg.g_2<*>,
            productsCall: ApiCall,
            openBannerCall: ApiCall,
            productPaymentPlansCall: ApiCall,
            classBookingsS: qg.g_2<*>,
            bookClassCall: ApiCall,
            cancelBookingCall: ApiCall,
            classBookingsCall: ApiCall,
            classReminderDialogSettingsS: qg.g_2<*>,
            rateClassCall: ApiCall,
            clubsS: qg.g_2<*>,
            clubsCall: ApiQuery,
            companiesS: qg.g_2<*>,
            contractChargesS: qg.g_2<*>,
            classBookingDetailsCall: ApiCall,
            classWaitingListCall: ApiCall,
            accountStatusCall: TokenApiCall,
            favouriteClassesS: qg.g_2<*>,
            favouriteClubS: qg.g_2<*>,
            favouriteSettingsS: qg.g_2<*>,
            featureSettingsS: qg.g_2<*>,
            favouriteTrainersS: qg.g_2<*>,
            goalS: qg.g_2<*>,
            orderCall: ApiCall,
            dbPendingOrdersS: qg.g_2<*>,
            pendingOrdersS: qg.g_2<*>,
            perfectScoreS: qg.g_2<*>,
            perfectScoreLevelsS: qg.g_2<*>,
            perfectScoreSettingsS: qg.g_2<*>,
            torreRexBookingsS: qg.g_2<*>,
            productDetailsCall: ApiCall,
            productPurchaseCall: ApiCall,
            productPaymentPlansS: qg.g_2<*>,
            pushNotificationsSettingsCall: ApiCall,
            pushNotificationsS: qg.g_2<*>,
            rateAppPromptSettingsS: qg.g_2<*>,
            referralsDetailsS: qg.g_2<*>,
            remoteAccountContractsS: qg.g_2<*>,
            remoteAccountsDetailsS: qg.g_2<*>,
            activitiesScreenCall: ApiCall,
            activityDetailsCall: ApiCall,
            trackingServicesS: qg.g_2<*>,
            trackingServicesCall: ApiCall,
            trackingServicesWithConfigurationsS: qg.g_2<*>,
            trainersCall: ApiCall,
            trainerDetailsCall: ApiCall,
            favouriteTrainerCall: ApiCall,
            trainerClassesCall: ApiCall,
            unratedClassesVisitsS: qg.g_2<*>,
            classBookingsTokenCall: TokenApiCall,
            userAccountS: qg.g_2<*>,
            visibleClubsS: qg.g_2<*>,
            privacySettingS: qg.g_2<*>,
            tokenRefreshCall: ApiCall,
            accountRefreshCall: ApiCall,
            updateNotificationsCall: TokenApiCall,
            updatePrivacyCall: TokenApiCall,
            accountCall: TokenApiCall,
            contractsCall: TokenApiCall,
            accountDetailsCall: TokenApiCall,
            registerPushTokenCall: TokenApiCall,
            unregisterPushTokenCall: TokenApiCall,
            pushTokenStatusCall: TokenApiCall,
            authCall: ApiCall,
            authRefreshCall: ApiCall,
            signUpCall: TokenApiSender,
            signOutCall: TokenApiCall,
            onlineJoinUrlCall: ApiSender,
            signInCall: AuthApiCall,
            deleteActivityCall: TokenApiCall,
            trackingConfigurationCall: TokenApiCall,
            trackingAuthorizeCall: TokenApiSender,
            trackingConnectCall: ApiQuery,
            trackingSyncCall: TokenApiCall,
            trackingDisconnectCall: ApiQuery,
            goalCall: TokenApiCall,
            updateGoalCall: TokenApiCall,
            checkInTokenCall: TokenApiCall,
            checkInQrCall: ApiQuery,
            registerInstallationCall: TokenApiCall,
            installationStatusCall: TokenApiCall,
            referralsCall: ApiCall,
            rateVisitCall: TokenApiCall,
            skipVisitRatingCall: TokenApiCall,
            accountSettingsCall: TokenApiCall,
            ordersCall: TokenApiCall,
            orderDetailsCall: TokenApiCall,
            messagesCall: TokenApiCall,
            contractCall: TokenApiCall,
            selectClubCall: TokenApiCall,
            clubDetailsCall: TokenApiCall,
            trainerScheduleCall: TokenApiCall,
            trainerRatingCall: TokenApiCall,
            addFavouriteClassCall: TokenApiQuery,
            removeFavouriteClassCall: TokenApiQuery,
            contractPaymentsCall: TokenApiQuery,
            paymentCall: TokenApiQuery,
            productsTokenCall: TokenApiQuery,
            productCategoriesCall: TokenApiQuery,
            perfectScoreTokenCall: TokenApiQuery,
            saveTokenWrite: DbWrite,
            clearTokenWrite: DbWrite,
            resetPasswordCall: TokenApiQuery,
            verifyEmailCall: TokenApiQuery,
            socialLoginCall: TokenApiQuery,
            newsCall: TokenApiQuery,
            checkInStatusCall: ApiQuery,
            bookingReminderCall: ApiSender,
            clock: Clock,
            authClientId: String,
            deviceModel: String,
            osVersion: String,
            norsaLiaType: NorsaLiaType,
            availableModules: List<*>,
            selectedClubId: Long?,
            selectedCompanyId: Long?,
            initialActivityTypes: List<*>,
            units: Units?,
            isFirstLaunch: Boolean?,
            scheduler: qg.o_2): AppModelOutput {
        // This subscribes to the event stream before any derived stream is built.
        RxExtensions.subscribeNext(events, EventLambdas(13))
        // Timer triggers are built in increasing period: 300 ms, 1 min, 10 min, 15 min and 1 day.
        // Each one is seeded with initialTick, so a trigger does not wait a full period before its
        // first time value. For example, the daily trigger would otherwise first fire 24 hours
        // after start.
        val tickIntervalS = qg.g_2.v(300L, TimeUnit.MILLISECONDS, scheduler)
        val initialTick = 0L
        val ticksS = tickIntervalS.I(initialTick)
        // Each ClockFunction gets its own index (0 to 4), paired with its own tick stream, so the
        // mapping for one trigger period is kept apart from the others.
        val activityTimeFunction = ClockFunction(clock, 0)
        val activityTimeMapper = EventFunction(activityTimeFunction, 23)
        // Shared with shareLatest so many sub-models can read the same timer without each starting
        // its own. activityNotificationTriggerS feeds both check-in and the rate-app prompt.
        val activityNotificationTriggerS = RxExtensions.replayLatest(eh.f0_2(ticksS, activityTimeMapper, 3).E(scheduler))
        val minutes = TimeUnit.MINUTES
        val oneMinuteTicksS = qg.g_2.v(1L, minutes, scheduler).I(initialTick)
        val oneMinuteTimeFunction = ClockFunction(clock, 1)
        val oneMinuteTimeMapper = StreamFunction(oneMinuteTimeFunction, 5)
        val notificationTriggerOneMinS = RxExtensions.replayLatest(eh.f0_2(oneMinuteTicksS, oneMinuteTimeMapper, 3).E(scheduler))
        val tenMinutesTicksS = qg.g_2.v(10L, minutes, scheduler).I(initialTick)
        val tenMinutesTimeFunction = ClockFunction(clock, 2)
        val tenMinutesTimeMapper = StreamFunction(tenMinutesTimeFunction, 15)
        val notificationTriggerTenMinS = RxExtensions.replayLatest(eh.f0_2(tenMinutesTicksS, tenMinutesTimeMapper, 3).E(scheduler))
        val fifteenMinutesTicksS = qg.g_2.v(15L, minutes, scheduler).I(initialTick)
        val fifteenMinutesTimeFunction = ClockFunction(clock, 3)
        val fifteenMinutesTimeMapper = StreamFunction(fifteenMinutesTimeFunction, 16)
        // The 15-minute trigger is used only for contract notifications, through the clubs
        // factory. The 10-minute trigger is shared by most other models.
        val contractNotificationTriggerS = RxExtensions.replayLatest(eh.f0_2(fifteenMinutesTicksS, fifteenMinutesTimeMapper, 3).E(scheduler))
        val dailyTicksS = qg.g_2.v(1L, TimeUnit.DAYS, scheduler).I(initialTick)
        val dailyTimeFunction = ClockFunction(clock, 4)
        val dailyTimeMapper = EventFunction(dailyTimeFunction, 21)
        val dailyTriggerS = RxExtensions.replayLatest(eh.f0_2(dailyTicksS, dailyTimeMapper, 3).E(scheduler))
        // These three subjects are created before the models that feed them. This lets a model
        // built later (account, class bookings, push handling) push into streams already handed to
        // models built earlier, such as classes.
        val sendRateClassS = eg.c_2<Any>()
        val openOnlineJoinEventS = eg.e_2<Any>()
        val openOnlineJoinRelayS = eg.e_2<Any>()
        val userRefreshS = events.F(AppEvent.User.Refresh::class.java)
        val userRefreshLambda = EventLambdas(23)
        val userRefreshMapper = StreamFunction(userRefreshLambda, 2)
        // Refresh events are forwarded into openOnlineJoinRelayS, which is passed to the classes
        // factory below. The home-start and push paths further down feed the same relay.
        RxExtensions.subscribeWith(eh.f0_2(userRefreshS, userRefreshMapper, 3), openOnlineJoinRelayS)
        val chooseModuleS = events.F(AppEvent.User.ChooseModule::class.java)
        val chooseModuleLambda = StreamLambdas(3)
        val chooseModuleMapper = StreamFunction(chooseModuleLambda, 13)
        val chosenModuleS = eh.f0_2(chooseModuleS, chooseModuleMapper, 3)
        val resume = LifecycleCallbackType.RESUME
        val resumeS = LifecycleEvents.lifecycleS(events, resume)
        val resumeLambda = StreamLambdas(11)
        val resumeMapper = StreamFunction(resumeLambda, 22)
        val resumedModuleS = eh.f0_2(resumeS, resumeMapper, 3)
        val resumedModuleLambda = StreamLambdas(14)
        val resumedModuleFilter = StreamFunction(resumedModuleLambda, 23)
        // The module comes from either an explicit choice or a resume event that passes
        // resumedModuleFilter. It starts as Module.UNKNOWN, so moduleS has a value before the user
        // picks anything.
        val moduleWithDefaultS = qg.g_2.B(chosenModuleS, eh.a0_2(resumedModuleS, resumedModuleFilter, 0))
                .I(com.talsatro.perfectgym.appmodel.navigation.Module.UNKNOWN)
        val identity = xg.c_2.a
        val equality = xg.c_2.g
        // moduleS is shared on scheduler after the identity/equality step, and is handed to class
        // bookings and returned in the output.
        val moduleS = RxExtensions.replayLatest(eh.p_2(moduleWithDefaultS, identity, equality, 0).E(scheduler))
        // Touches the lateinit config provider and the application flag; both values are unused here.
        AppProviders.provideConfig
        PerfectGymApplication.configVersion
        val falseValue = false
        // The shared feature flag is a constant false stream, so every model that takes
        // disabledFlagS always sees false.
        val disabledFlagS = RxExtensions.replayLatest(qg.g_2.w(falseValue))
        val flagOutput = FlagOutput(disabledFlagS)
        // Auth is built first because its token, logout and auth-state streams are inputs to
        // nearly every factory below.
        val authResult = AuthModelFactory.create(events.F(AppEvent.User.Auth::class.java), openOnlineJoinEventS, authCall,
                authRefreshCall, signInCall, signUpCall, signOutCall, saveTokenWrite, clearTokenWrite, resetPasswordCall,
                verifyEmailCall, socialLoginCall, authClientId)
        val authModel = authResult.model
        val authStateS = authModel.authStateS
        val logoutS = authModel.logoutS
        val userTokenS = authModel.userTokenS
        val authEffectsS = authResult.effectsS
        val chooseMembershipCompanyS = events.F(AppEvent.User.Account.ChooseMembershipCompany::class.java)
        val companiesSuccessS = companiesS.F(Success::class.java)
        val companiesLambda = CompaniesLambdas(13)
        val companiesMapper = CompaniesFunction(companiesLambda, 17)
        val companiesListS = eh.f0_2(companiesSuccessS, companiesMapper, 3)
        val noItems = emptyList<Any>()
        // The company list starts empty, so combining it with the flag and with chosen-company
        // events works before the first successful load.
        val companiesOrEmptyS = companiesListS.I(noItems)
        val companiesSharedS = RxExtensions.replayLatest(eh.p_2(companiesOrEmptyS, identity, equality, 0))
        val companiesWithFlagS = RxExtensions.replayLatest(qg.g_2.l(companiesSharedS, disabledFlagS, CombineLambdas(20)))
        val chosenCompanyLambda = CompaniesLambdas(14)
        val chosenCompanyMapper = CompaniesFunction(chosenCompanyLambda, 18)
        // A chosen company is resolved against the current shared list, and only present results
        // pass through filterPresent.
        val chosenCompanyS = RxExtensions.replayLatest(RxExtensions.materializeOnSignal(qg.g_2.l(
                RxExtensions.replayLatest(eh.f0_2(chooseMembershipCompanyS, chosenCompanyMapper, 3)), companiesSharedS,
                CombineLambdas(21))))
        val companiesFailureS = companiesS.F(Failure::class.java)
        val companiesErrorMapper = ErrorMappers.companiesError
        val companiesErrorFunction = MapFunction(companiesErrorMapper, 0)
        // Failures map through ErrorMappers.companiesError, and only mapped errors that are
        // present become effects.
        val companiesErrorsS = RxExtensions.materializeOnSignal(eh.f0_2(companiesFailureS, companiesErrorFunction, 3))
        val companiesModel = CompaniesModel(companiesWithFlagS, companiesSharedS, chosenCompanyS)
        val accountResult = AccountModelFactory.create(dataRepo, events, userTokenS, logoutS, companiesSharedS,
                disabledFlagS, accountCall, accountDetailsCall, contractsCall, accountSettingsCall, userAccountS,
                remoteAccountsDetailsS, remoteAccountContractsS, contractChargesS, scheduler)
        val accountModel = accountResult.model
        val contractsS = accountModel.contractsS
        val accountS = accountModel.accountS
        val remoteAccountsS = accountModel.remoteAccountsS
        val accountEffectsS = accountResult.effectsS
        // Account model events are pushed into openOnlineJoinEventS, the same subject passed into
        // the auth factory, which closes a loop between account and auth.
        RxExtensions.subscribeWith(accountModel.eventsS, openOnlineJoinEventS)
        val settingsEventsS = events.F(AppEvent.User.Settings::class.java)
        val notificationsSuccessS = accountNotificationsSettingsS.F(Success::class.java)
        val notificationsSuccessLambda = SettingsLambdas(10)
        val notificationsSuccessMapper = SettingsFunction(notificationsSuccessLambda, 7)
        val notificationsValueS = eh.f0_2(notificationsSuccessS, notificationsSuccessMapper, 3)
        val notificationsLoadingS = accountNotificationsSettingsS.F(Loading::class.java)
        val notificationsLoadingLambda = SettingsLambdas(17)
        val notificationsLoadingMapper = SettingsFunction(notificationsLoadingLambda, 14)
        val notificationsLoadingValueS = eh.f0_2(notificationsLoadingS, notificationsLoadingMapper, 3)
        val notificationsLogoutLambda = SettingsLambdas(19)
        val notificationsLogoutMapper = SettingsFunction(notificationsLogoutLambda, 15)
        // The notification settings state merges three sources: loaded values, loading markers,
        // and a mapping from logout. This lets a logout replace whatever settings were shown
        // before.
        val notificationSettingsS = RxExtensions.replayLatest(qg.g_2.C(notificationsValueS, notificationsLoadingValueS,
                eh.f0_2(logoutS, notificationsLogoutMapper, 3)))
        val updateNotificationsS = settingsEventsS.F(AppEvent.User.Settings.UpdateNotifications::class.java)
        // Updates read the latest user token when the event arrives through withLatestPair. An
        // update sent before any token has been emitted is paired with nothing.
        val updateNotificationsWithTokenS = RxExtensions.ignoreUntil(updateNotificationsS, userTokenS)
        val updateNotificationsFunction = ScheduledCallFunction(24, scheduler, updateNotificationsCall)
        val updateNotificationsMapper = SettingsFunction(updateNotificationsFunction, 21)
        // shareEvents keeps one call per update even though the result feeds progress, errors,
        // completion effects and the settings refetch.
        val updateNotificationsResultS = RxExtensions.publishLatest(dh.e_2(updateNotificationsWithTokenS, updateNotificationsMapper, 1))
        val notificationsUpdatingLambda = SettingsLambdas(20)
        val notificationsUpdatingMapper = SettingsFunction(notificationsUpdatingLambda, 16)
        val notificationsUpdatingS = eh.f0_2(updateNotificationsS, notificationsUpdatingMapper, 3)
        val notificationsUpdatedLambda = SettingsLambdas(21)
        val notificationsUpdatedMapper = SettingsFunction(notificationsUpdatedLambda, 18)
        // Progress is driven by the update request and the update result mappers, and starts at
        // false so the UI shows idle before any update.
        val notificationsUpdateProgressS = qg.g_2.B(notificationsUpdatingS,
                eh.f0_2(updateNotificationsResultS, notificationsUpdatedMapper, 3)).I(falseValue)
        val updatePrivacyS = settingsEventsS.F(AppEvent.User.Settings.UpdatePrivacy::class.java)
        val updatePrivacyWithTokenS = RxExtensions.ignoreUntil(updatePrivacyS, userTokenS)
        val updatePrivacyFunction = ScheduledCallFunction(23, scheduler, updatePrivacyCall)
        val updatePrivacyMapper = SettingsFunction(updatePrivacyFunction, 19)
        val updatePrivacyResultS = RxExtensions.publishLatest(dh.e_2(updatePrivacyWithTokenS, updatePrivacyMapper, 1))
        val privacyUpdatingLambda = SettingsLambdas(15)
        val privacyUpdatingMapper = SettingsFunction(privacyUpdatingLambda, 17)
        val privacyUpdatingS = eh.f0_2(updatePrivacyS, privacyUpdatingMapper, 3)
        val privacyUpdatedLambda = SettingsLambdas(23)
        val privacyUpdatedMapper = SettingsFunction(privacyUpdatedLambda, 26)
        val privacyUpdateProgressS = RxExtensions.replayLatest(qg.g_2.B(privacyUpdatingS,
                eh.f0_2(updatePrivacyResultS, privacyUpdatedMapper, 3)).I(falseValue))
        val privacySuccessS = privacySettingS.F(Success::class.java)
        val privacySuccessLambda = SettingsLambdas(27)
        val privacySuccessMapper = SettingsFunction(privacySuccessLambda, 27)
        val privacyValueS = eh.f0_2(privacySuccessS, privacySuccessMapper, 3)
        val privacyLoadingS = privacySettingS.F(Loading::class.java)
        val privacyLoadingLambda = SettingsLambdas(28)
        val privacyLoadingMapper = SettingsFunction(privacyLoadingLambda, 28)
        val privacyLoadingValueS = eh.f0_2(privacyLoadingS, privacyLoadingMapper, 3)
        // The privacy failure stream is shared because it feeds both the privacy state and the
        // settings error merge.
        val privacyFailureS = RxExtensions.replayLatest(privacySettingS.F(Failure::class.java))
        val privacyFailureLambda = SettingsLambdas(29)
        val privacyFailureMapper = SettingsFunction(privacyFailureLambda, 6)
        val privacySettingsStateS = RxExtensions.replayLatest(qg.g_2.C(privacyValueS,
                eh.f0_2(privacyFailureS, privacyFailureMapper, 3), privacyLoadingValueS)
                .I(AccountPrivacySettings()))
        val featureSettingsSuccessS = featureSettingsS.F(Success::class.java)
        val featureSettingsLambda = SettingsLambdas(11)
        val featureSettingsMapper = SettingsFunction(featureSettingsLambda, 8)
        // Feature settings start as an empty list. Logout is merged in so stale settings do not
        // outlive the session.
        val featureSettingsValueS = eh.f0_2(featureSettingsSuccessS, featureSettingsMapper, 3).I(noItems)
        val featureSettingsLogoutLambda = SettingsLambdas(12)
        val featureSettingsLogoutMapper = SettingsFunction(featureSettingsLogoutLambda, 9)
        val featureSettingsStateS = RxExtensions.replayLatest(qg.g_2.B(featureSettingsValueS,
                eh.f0_2(logoutS, featureSettingsLogoutMapper, 3)))
        val classReminderSuccessS = classReminderDialogSettingsS.F(Success::class.java)
        val classReminderLambda = SettingsLambdas(13)
        val classReminderMapper = SettingsFunction(classReminderLambda, 10)
        val classReminderValueS = eh.f0_2(classReminderSuccessS, classReminderMapper, 3)
                .I(DbClassReminderDialogSettings(true))
        val classReminderLogoutLambda = SettingsLambdas(14)
        val classReminderLogoutMapper = SettingsFunction(classReminderLogoutLambda, 11)
        val classReminderDialogStateS = RxExtensions.replayLatest(qg.g_2.B(classReminderValueS,
                eh.f0_2(logoutS, classReminderLogoutMapper, 3)))
        val updateClassReminderS = settingsEventsS.F(AppEvent.User.Settings.UpdateClassReminderDialogSettings::class.java)
        val updateClassReminderLambda = SettingsLambdas(16)
        val updateClassReminderMapper = SettingsFunction(updateClassReminderLambda, 12)
        val classReminderToSaveS = eh.f0_2(updateClassReminderS, updateClassReminderMapper, 3)
        val saveClassReminderFunction = DbWriteFunction(6, saveClassReminderDialogSettings)
        val saveClassReminderMapper = SettingsFunction(saveClassReminderFunction, 20)
        val saveClassReminderResultS = dh.e_2(classReminderToSaveS, saveClassReminderMapper, 1)
        val settingsUpdatesS = qg.g_2.B(updateNotificationsResultS, updatePrivacyResultS)
        val settingsRefreshLambda = SettingsLambdas(18)
        val settingsRefreshMapper = SettingsFunction(settingsRefreshLambda, 13)
        // Account settings are fetched again whenever a notification or privacy update result
        // arrives, so the stored settings follow server changes.
        val accountSettingsS = dataRepo.fetchAccountSettings(userTokenS,
                RxExtensions.publishLatest(eh.f0_2(settingsUpdatesS, settingsRefreshMapper, 3))).streamS
        // These sources contribute their UnexpectedError items to the settings error effects,
        // together with the two update results. privacyFailureS is included as is, since it
        // already holds only Failure items.
        val settingsErrorSources = arrayOf<qg.g_2<*>>(accountNotificationsSettingsS.F(UnexpectedError::class.java),
                accountSettingsS.F(UnexpectedError::class.java),
                classReminderDialogSettingsS.F(UnexpectedError::class.java),
                featureSettingsS.F(UnexpectedError::class.java), privacyFailureS,
                saveClassReminderResultS.F(UnexpectedError::class.java))
        val settingsAllErrorsS = qg.g_2.B(qg.g_2.B(updateNotificationsResultS.F(UnexpectedError::class.java),
                updatePrivacyResultS.F(UnexpectedError::class.java)),
                qg.g_2.u(settingsErrorSources.asList()).r(identity))
        val settingsErrorMapper = SettingsErrorMapper.instance
        val settingsErrorFunction = MapFunction(settingsErrorMapper, 0)
        val settingsErrorsS = RxExtensions.materializeOnSignal(eh.f0_2(settingsAllErrorsS, settingsErrorFunction, 3))
        val notificationsCompletedS = updateNotificationsResultS.F(Completed::class.java)
        val notificationsCompletedLambda = SettingsLambdas(22)
        val notificationsCompletedMapper = SettingsFunction(notificationsCompletedLambda, 22)
        val notificationsCompletedEffectS = eh.f0_2(notificationsCompletedS, notificationsCompletedMapper, 3)
        val privacyCompletedS = updatePrivacyResultS.F(Completed::class.java)
        val privacyCompletedLambda = SettingsLambdas(24)
        val privacyCompletedMapper = SettingsFunction(privacyCompletedLambda, 23)
        // Settings effects are the completion effects of both updates plus the mapped errors.
        val settingsEffectsS = qg.g_2.D(notificationsCompletedEffectS,
                eh.f0_2(privacyCompletedS, privacyCompletedMapper, 3), settingsErrorsS)
        val settingsModel = SettingsModel(notificationSettingsS, notificationsUpdateProgressS, privacySettingsStateS,
                privacyUpdateProgressS, featureSettingsStateS, classReminderDialogStateS)
        val presentAccountS = OptionalMapper.filterSome(accountS)
        val selectedAccountS = RxExtensions.replayLatest(eh.p_2(presentAccountS, identity, equality, 0))
        // The account status is re-evaluated on every 10-minute tick as well as on account
        // changes. accountWithTickFilter decides which pairs issue accountStatusCall.
        val accountWithTickS = RxExtensions.replayLatest(qg.g_2.l(selectedAccountS, notificationTriggerTenMinS, CombineLambdas(28)))
        val accountWithTickLambda = RemoteAccountLambdas(10)
        val accountWithTickFilter = RemoteAccountFunction(accountWithTickLambda, 25)
        val accountWithTickFilteredS = eh.a0_2(accountWithTickS, accountWithTickFilter, 0)
        val accountStatusFunction = CallFunction(22, accountStatusCall)
        val accountStatusResultS = RxExtensions.replayLatest(accountWithTickFilteredS.r(RemoteAccountFunction(accountStatusFunction, 26)))
        val accountStatusSuccessS = accountStatusResultS.F(Success::class.java)
        val accountStatusSuccessLambda = RemoteAccountLambdas(15)
        val accountStatusSuccessMapper = RemoteAccountFunction(accountStatusSuccessLambda, 27)
        val accountStatusValueS = eh.f0_2(accountStatusSuccessS, accountStatusSuccessMapper, 3)
        val accountStatusValueLambda = RemoteAccountLambdas(11)
        val accountStatusValueMapper = RemoteAccountFunction(accountStatusValueLambda, 21)
        val accountStatusLoadedS = RxExtensions.replayLatest(eh.f0_2(accountStatusValueS, accountStatusValueMapper, 3))
        val accountStatusFailureS = accountStatusResultS.F(Failure::class.java)
        val remoteAccountsErrorMapper = ErrorMappers.remoteAccountsError
        val remoteAccountsErrorFunction = MapFunction(remoteAccountsErrorMapper, 0)
        val accountStatusErrorsS = RxExtensions.materializeOnSignal(eh.f0_2(accountStatusFailureS, remoteAccountsErrorFunction, 3))
        val accountChangeLambda = RemoteAccountLambdas(12)
        val accountChangeFilter = RemoteAccountFunction(accountChangeLambda, 22)
        val accountChangedS = eh.a0_2(selectedAccountS, accountChangeFilter, 0)
        val accountChangeMapperLambda = RemoteAccountLambdas(13)
        val accountChangeMapper = RemoteAccountFunction(accountChangeMapperLambda, 23)
        val accountStatusResetS = RxExtensions.replayLatest(eh.f0_2(accountChangedS, accountChangeMapper, 3))
        val accountStatusErrorLambda = RemoteAccountLambdas(14)
        val accountStatusErrorMapper = RemoteAccountFunction(accountStatusErrorLambda, 24)
        // The status merges three sources: loaded values, a reset when the selected account
        // changes, and mapped errors. A new account therefore does not keep showing the previous
        // account's status.
        val accountStatusS = RxExtensions.replayLatest(qg.g_2.C(accountStatusLoadedS, accountStatusResetS,
                eh.f0_2(accountStatusErrorsS, accountStatusErrorMapper, 3)))
        val remoteAccountStatusModel = RemoteAccountStatusModel(accountStatusS)
        val pushTokenModel = PushTokenModelFactory.create(userTokenS, logoutS, deviceModel, osVersion,
                events.F(AppEvent.System.NewFirebaseToken::class.java), registerPushTokenCall, unregisterPushTokenCall,
                pushTokenStatusCall, scheduler)
        val activitiesRefreshEventsS = events.F(AppEvent.User.Refresh::class.java)
        val activitiesRefreshFilter = ActivitiesRefreshFilter.instance
        val activitiesRefreshFunction = MapFunction(activitiesRefreshFilter, 2)
        // Only refresh events that pass ActivitiesRefreshFilter reload activities. The same
        // pattern is used for participants below, with its own filter.
        val activitiesRefreshRequestsS = eh.a0_2(activitiesRefreshEventsS, activitiesRefreshFunction, 0)
                .e(AppEvent.User.Refresh::class.java)
        val activitiesRefreshLambda = ActivitiesLambdas(4)
        val activitiesRefreshMapper = ActivitiesFunction(activitiesRefreshLambda, 1)
        val activitiesRefreshS = RxExtensions.publishLatest(eh.f0_2(activitiesRefreshRequestsS, activitiesRefreshMapper, 3))
        val selectActivityTypesS = events.F(AppEvent.User.Activities.SelectActivityTypes::class.java)
        val selectActivityTypesLambda = ActivitiesLambdas(5)
        val selectActivityTypesMapper = ActivitiesFunction(selectActivityTypesLambda, 6)
        val selectedActivityTypesS = eh.f0_2(selectActivityTypesS, selectActivityTypesMapper, 3)
                .I(ValueHolder(initialActivityTypes))
        val activityTypesLogoutLambda = ActivitiesLambdas(6)
        val activityTypesLogoutMapper = ActivitiesFunction(activityTypesLogoutLambda, 7)
        val activityTypesChangesS = qg.g_2.B(selectedActivityTypesS, eh.f0_2(logoutS, activityTypesLogoutMapper, 3))
        val activityTypesLambda = ActivitiesLambdas(7)
        val activityTypesMapper = ActivitiesFunction(activityTypesLambda, 8)
        val activityTypesS = RxExtensions.replayLatest(eh.f0_2(activityTypesChangesS, activityTypesMapper, 3))
        val chooseScreenS = events.F(AppEvent.User.ChooseScreen::class.java)
        val chooseScreenLambda = ActivitiesLambdas(8)
        val chooseScreenFilter = ActivitiesFunction(chooseScreenLambda, 9)
        // Screen requests fire on a chosen screen, sampled with the latest activity types, and
        // also whenever the types change. The request stream is shared so the screen call is made
        // once per request.
        val activitiesScreenRequestsS = RxExtensions.publishLatest(qg.g_2.B(
                RxExtensions.sampleWithLatest(eh.a0_2(chooseScreenS, chooseScreenFilter, 0), activityTypesS), activityTypesS))
        val chooseActivityDetailsS = events.F(AppEvent.User.Activities.ChooseActivityDetails::class.java)
        val chooseActivityDetailsLambda = ActivitiesLambdas(9)
        val chooseActivityDetailsMapper = ActivitiesFunction(chooseActivityDetailsLambda, 15)
        val activityDetailsRequestsS = eh.f0_2(chooseActivityDetailsS, chooseActivityDetailsMapper, 3)
        val activitiesIdentity = xg.c_2.a
        val activitiesEquality = xg.c_2.g
        val distinctActivityDetailsRequestsS = eh.p_2(activityDetailsRequestsS, activitiesIdentity, activitiesEquality, 0)
        val activityDetailsFunction = CallFunction(1, activityDetailsCall)
        // The details call runs only for requests that pass the identity/equality step, so asking
        // for the same activity again does not call again.
        val activityDetailsResultS = RxExtensions.publishLatest(distinctActivityDetailsRequestsS.r(ActivitiesFunction(activityDetailsFunction, 16)))
        val deleteActivityS = RxExtensions.publishLatest(events.F(AppEvent.User.Activities.Delete::class.java))
        val deleteActivityFilter = ActivityDeleteFilter.instance
        val deleteEventsLambda = ActivityEventLambdas(0)
        val deleteEventsS = eh.f0_2(deleteActivityS, deleteEventsLambda, 3)
        val deleteTokenLambda = ActivityTokenLambdas(0)
        // Delete requests are paired with userTokenS before the scheduled delete call is made.
        val deleteWithTokenS = deleteEventsS.P(userTokenS, ActivitiesFunction(deleteTokenLambda, 11))
        val deleteActivityFunction = ScheduledCallFunction(0, scheduler, deleteActivityCall)
        val deleteActivityMapper = ActivitiesFunction(deleteActivityFunction, 12)
        val deleteActivityResultS = RxExtensions.publishLatest(dh.e_2(deleteWithTokenS, deleteActivityMapper, 1))
        val deleteCompletedS = deleteActivityResultS.F(Completed::class.java)
        val deleteCompletedLambda = ActivitiesLambdas(11)
        val deleteCompletedMapper = ActivitiesFunction(deleteCompletedLambda, 17)
        val activityDeletedS = RxExtensions.publishLatest(eh.f0_2(deleteCompletedS, deleteCompletedMapper, 3))
        // Activities are refetched after a completed delete or a filtered refresh.
        val activitiesReloadS = qg.g_2.B(activityDeletedS, activitiesRefreshS)
        val activitiesReloadLambda = ActivityEventLambdas(2)
        val activitiesFetch = dataRepo.fetchActivities(userTokenS, eh.f0_2(activitiesReloadS, activitiesReloadLambda, 3))
        val activitiesStreamS = activitiesFetch.streamS
        val deleteStartedLambda = ActivitiesLambdas(12)
        val deleteStartedMapper = ActivitiesFunction(deleteStartedLambda, 0)
        val deleteStartedS = eh.f0_2(deleteActivityS, deleteStartedMapper, 3)
        val deleteFinishedLambda = ActivitiesLambdas(0)
        val deleteFinishedMapper = ActivitiesFunction(deleteFinishedLambda, 2)
        // The deleting flag turns on at the request and off at any delete result, so a failed
        // delete also clears it. It starts as false.
        val deleteProgressS = qg.g_2.B(deleteStartedS, eh.f0_2(deleteActivityResultS, deleteFinishedMapper, 3)).I(false)
        val deletingActivityS = RxExtensions.replayLatest(eh.p_2(deleteProgressS, activitiesIdentity, activitiesEquality, 0))
        val activitiesScreenFunction = CallFunction(0, activitiesScreenCall)
        val activitiesScreenResultS = RxExtensions.publishLatest(activitiesScreenRequestsS.r(ActivitiesFunction(activitiesScreenFunction, 10)))
        val activitiesScreenSuccessS = activitiesScreenResultS.F(Success::class.java)
        val activitiesScreenLambda = ActivitiesLambdas(1)
        val activitiesScreenMapper = ActivitiesFunction(activitiesScreenLambda, 3)
        val activitiesScreenS = RxExtensions.replayLatest(eh.f0_2(activitiesScreenSuccessS, activitiesScreenMapper, 3)
                .I(emptyList<Any>()))
        val activityDetailsSuccessS = activityDetailsResultS.F(Success::class.java)
        val activityDetailsSuccessLambda = ActivitiesLambdas(2)
        val activityDetailsSuccessMapper = ActivitiesFunction(activityDetailsSuccessLambda, 4)
        val activityDetailsValueS = eh.f0_2(activityDetailsSuccessS, activityDetailsSuccessMapper, 3)
        val activityDetailsFailureS = activityDetailsResultS.F(Failure::class.java)
        val activityDetailsFailureLambda = ActivitiesLambdas(3)
        val activityDetailsFailureMapper = ActivitiesFunction(activityDetailsFailureLambda, 5)
        val activityDetailsS = RxExtensions.replayLatest(qg.g_2.B(activityDetailsValueS,
                eh.f0_2(activityDetailsFailureS, activityDetailsFailureMapper, 3)).I(ValueHolder(null)))
        // The loading flag combines deleting with the repo fetch loading state through orLatest.
        val activitiesLoadingS = RxExtensions.replayLatest(RxExtensions.orLatest(deletingActivityS, activitiesFetch.isLoadingS))
        val activitiesState = ActivitiesModel(activitiesScreenS, activityTypesS, activityDetailsS, activityDeletedS, activitiesLoadingS)
        val activitiesErrorSources = arrayOf<qg.g_2<*>>(activityDetailsResultS.F(UnexpectedError::class.java),
                activitiesScreenResultS.F(UnexpectedError::class.java),
                activitiesStreamS.F(UnexpectedError::class.java),
                deleteActivityResultS.F(UnexpectedError::class.java))
        // activityTypesChangedS is derived from activityTypesS and is mapped into an effect when
        // the chosen types change.
        val activityTypesChangedS = eh.n0_2(activityTypesS, 2)
        val activitiesAllErrorsS = qg.g_2.u(activitiesErrorSources.asList()).r(activitiesIdentity)
        val activitiesErrorMapper = ErrorMappers.activitiesError
        val activitiesErrorFunction = MapFunction(activitiesErrorMapper, 0)
        val activitiesErrorsS = RxExtensions.materializeOnSignal(eh.f0_2(activitiesAllErrorsS, activitiesErrorFunction, 3))
        val activityTypesChangedLambda = ActivitiesLambdas(10)
        val activityTypesChangedMapper = ActivitiesFunction(activityTypesChangedLambda, 13)
        val activitiesEffectsS = qg.g_2.B(eh.f0_2(activityTypesChangedS, activityTypesChangedMapper, 3), activitiesErrorsS)
        val activitiesResult = ActivitiesModelResult(activitiesState, activitiesEffectsS)
        val trackingResult = TrackingModelFactory.create(dataRepo, events, userTokenS, trackingServicesS,
                trackingServicesCall, trackingConfigurationCall, trackingAuthorizeCall, trackingConnectCall,
                trackingSyncCall, trackingDisconnectCall, scheduler)
        val trackingModel = trackingResult.model
        val trackingEffectsS = trackingResult.effectsS
        val goalResult = GoalModelFactory.create(dataRepo, events, userTokenS, goalS, trackingServicesWithConfigurationsS,
                goalCall, updateGoalCall, scheduler)
        val goalModel = goalResult.model
        val goalEffectsS = goalResult.effectsS
        val qrCodeScreenDestroyedS = LifecycleEvents.screenLifecycleS(events, Screen.CHECK_IN_GENERATE_QR_CODE,
                LifecycleCallbackType.DESTROY)
        val qrCodeScreenDestroyedLambda = EventLambdas(14)
        val qrCodeScreenDestroyedMapper = EventFunction(qrCodeScreenDestroyedLambda, 17)
        val checkInResult = CheckInModelFactory.create(events, eh.f0_2(qrCodeScreenDestroyedS, qrCodeScreenDestroyedMapper, 3),
                userTokenS, activityNotificationTriggerS, accountS, checkInTokenCall, checkInQrCall, checkInStatusCall,
                rateClassCall, scheduler)
        val checkInModel = checkInResult.model
        val checkInEffectsS = checkInResult.effectsS
        val installationResult = InstallationModelFactory.create(events, userTokenS, appInstallationIdS,
                registerInstallationCall, installationStatusCall, scheduler)
        val installationModel = installationResult.model
        val installationEffectsS = installationResult.effectsS
        val validateUpdateRequestS = events.F(AppEvent.System.InAppUpdate::class.java)
                .F(AppEvent.System.InAppUpdate.ValidateUpdateRequest::class.java)
        val validateUpdateLambda = UpdateLambdas(1)
        val validateUpdateMapper = FunctionAdapter(25, validateUpdateLambda)
        val updateRequestsS = eh.f0_2(validateUpdateRequestS, validateUpdateMapper, 3)
        val initialCount = 0
        val updateScanLambda = ScanLambdas(14)
        // Validate-update requests are accumulated from initialCount 0 through ScanLambdas(14),
        // and the accumulated value is mapped to the update state. The state is passed through
        // identity/equality before being shared.
        val updateRequestsCountS = updateRequestsS.G(initialCount, FunctionAdapter(26, updateScanLambda))
        val updateStateLambda = UpdateLambdas(2)
        val updateStateMapper = FunctionAdapter(27, updateStateLambda)
        val updateStateS = eh.f0_2(updateRequestsCountS, updateStateMapper, 3)
        val updateIdentity = xg.c_2.a
        val updateEquality = xg.c_2.g
        val inAppUpdateStateS = RxExtensions.replayLatest(eh.p_2(updateStateS, updateIdentity, updateEquality, 0))
        val inAppUpdateState = InAppUpdateModel(inAppUpdateStateS)
        val inAppUpdateResult = InAppUpdateResult(inAppUpdateState)
        val referralsResult = ReferralsModelFactory.create(dataRepo, events, userTokenS, remoteAccountsS,
                referralsDetailsS, referralsCall, scheduler)
        val referralsModel = referralsResult.model
        val referralsEffectsS = referralsResult.effectsS
        val perfectScoreResult = PerfectScoreModelFactory.create(events.F(ModelEvent::class.java), selectedAccountS,
                notificationTriggerTenMinS, userTokenS, dataRepo, disabledFlagS, featureSettingsStateS, remoteAccountsS,
                perfectScoreS, perfectScoreLevelsS, perfectScoreSettingsS, perfectScoreCall, perfectScoreTokenCall, scheduler)
        val perfectScoreModel = perfectScoreResult.model
        val perfectScoreEffectsS = perfectScoreResult.effectsS
        val clubsEventsS = events.F(ModelEvent::class.java)
        val contractTriggerLambda = EventLambdas(15)
        val contractTriggerMapper = EventFunction(contractTriggerLambda, 18)
        val clubsResult = ClubsModelFactory.create(clubsEventsS, dataRepo, userTokenS, selectedAccountS,
                remoteAccountsS, notificationTriggerTenMinS, eh.f0_2(contractNotificationTriggerS, contractTriggerMapper, 3),
                featureSettingsStateS, logoutS, companiesWithFlagS, clubsS, visibleClubsS, clubsCall, favouriteClubS,
                selectClubCall, clubDetailsCall, norsaLiaType, scheduler)
        val clubsModel = clubsResult.model
        val clubsEffectsS = clubsResult.effectsS
        val selectionResult = SelectionModelFactory.create(events, accountModel.accountDetailsS(),
                clubsModel.selectedClubS, authModel.userAccountS(), selectedClubId, selectedCompanyId)
        val selectionModel = selectionResult.model
        val selectionEffectsS = selectionResult.effectsS
        val userEventsS = events.F(AppEvent.User::class.java)
        val trainersTokenS = authModel.tokenS()
        val selectedClubS = selectionModel.selectedClubS
        val selectedCompanyS = selectionModel.selectedCompanyS
        val trainersResult = TrainersModelFactory.create(dataRepo, userEventsS, trainersTokenS, selectedAccountS,
                selectedClubS, accountModel.selectedRemoteAccountS(), trainersCall, favouriteTrainersS,
                trainerDetailsCall, favouriteTrainerCall, trainerClassesCall, trainerScheduleCall, trainerRatingCall,
                scheduler)
        val trainersModel = trainersResult.model
        val trainersEffectsS = trainersResult.effectsS
        val pushNotificationsResult = PushNotificationsModelFactory.create(dataRepo, events, authModel.tokenS(),
                selectedAccountS, accountModel.selectedRemoteAccountS(), pushNotificationsS,
                pushNotificationsSettingsCall, pushNotificationsCall, pushNotificationsRegisterCall)
        val pushNotificationsModel = pushNotificationsResult.model
        val pushNotificationsEffectsS = pushNotificationsResult.effectsS
        val firstLaunchModel = FirstLaunchModelFactory.create(events.F(ModelEvent::class.java), isFirstLaunch)
        val firebasePushS = events.F(AppEvent.System.FirebasePush::class.java)
        val firebasePushLambda = EventLambdas(16)
        val firebasePushDataS = RxExtensions.materializeOnSignal(firebasePushS.z(EventFunction(firebasePushLambda, 19)))
        val firebasePushEffectLambda = EventLambdas(17)
        val firebasePushEffectsS = firebasePushDataS.z(EventFunction(firebasePushEffectLambda, 20))
        val deviceTokenS = authModel.tokenS()
        val presentTokenS = RxExtensions.materializeOnSignal(deviceTokenS)
        // Token refresh is driven by present tokens only, so an absent token never triggers
        // tokenRefreshCall. Its unexpected errors join errorsS.
        val tokenChangesS = eh.n0_2(presentTokenS, 3)
        val tokenRefreshFunction = CallFunction(28, tokenRefreshCall)
        val tokenRefreshMapper = StreamFunction(tokenRefreshFunction, 20)
        val tokenRefreshResultS = RxExtensions.publishLatest(dh.e_2(tokenChangesS, tokenRefreshMapper, 1))
        val participantsTokenS = authModel.tokenS()
        val selectedRemoteAccountS = accountModel.selectedRemoteAccountS()
        val participantsRefreshEventsS = events.F(AppEvent.User.Refresh::class.java)
        val participantsRefreshFilter = ParticipantsRefreshFilter.instance
        val participantsRefreshFunction = MapFunction(participantsRefreshFilter, 2)
        val participantsRefreshRequestsS = eh.a0_2(participantsRefreshEventsS, participantsRefreshFunction, 0)
                .e(AppEvent.User.Refresh::class.java)
        val participantsRefreshLambda = ParticipantsLambdas(1)
        val participantsRefreshMapper = ParticipantsFunction(participantsRefreshLambda, 16)
        val participantsRefreshS = RxExtensions.publishLatest(eh.f0_2(participantsRefreshRequestsS, participantsRefreshMapper, 3))
        val participantsAccountLambda = ParticipantsLambdas(2)
        val participantsAccountMapper = ParticipantsFunction(participantsAccountLambda, 17)
        val participantsFetch = dataRepo.fetchClassesParticipants(participantsTokenS,
                RxExtensions.replayLatest(eh.f0_2(selectedRemoteAccountS, participantsAccountMapper, 3)), participantsRefreshS)
        val participantsFailureS = participantsFetch.streamS.F(RequestFailure::class.java)
        val participantsErrorMapper = ErrorMappers.participantsError
        val participantsErrorFunction = MapFunction(participantsErrorMapper, 0)
        val participantsErrorsS = RxExtensions.materializeOnSignal(eh.f0_2(participantsFailureS, participantsErrorFunction, 3))
        // Participants loading starts at false.
        val participantsLoadingS = participantsFetch.isLoadingS.I(false)
        val participantsLoadingModel = ParticipantsLoadingModel(participantsLoadingS)
        val participantsResult = ParticipantsModelResult(participantsLoadingModel, participantsErrorsS)
        val favouriteClassesResult = FavouriteClassesModelFactory.create(events.F(AppEvent.User.Classes::class.java),
                authModel.tokenS(), favouriteClassesS, addFavouriteClassCall, removeFavouriteClassCall)
        val favouriteClassesModel = favouriteClassesResult.model
        val favouriteClassesEffectsS = favouriteClassesResult.effectsS
        val classesResult = ClassesModelFactory.create(dataRepo, openOnlineJoinRelayS, accountModel.accountsListS(),
                accountModel.companyS(), authModel.tokenS(), classesCall, classesPageCall, classesFiltersCall,
                classesAnalyticsCall, accountModel.accountDetailsS(), notificationTriggerTenMinS, clubsModel.clubsByIdS(),
                favouriteClassesModel.favouriteClassesS(), sendRateClass(sendRateClassS, rateClassCall), scheduler)
        val classesModel = classesResult.model()
        val classesEffectsS = classesResult.effectsS()
        val bannerResult = BannerModelFactory.create(events.F(AppEvent.User.OpenBanner::class.java), selectedAccountS,
                openBannerCall)
        val bannerModel = bannerResult.model()
        val bannerEffectsS = bannerResult.effectsS()
        val accountRefreshModel = AccountRefreshModelFactory.create(events, authModel.tokenS(), accountRefreshCall, scheduler)
        val modulesResult = ModulesModelFactory.create(events, accountModel.accountDetailsS(), authModel.userAccountS(),
                availableModules)
        val modulesModel = modulesResult.model()
        val modulesEffectsS = modulesResult.effectsS()
        // Modules are moved onto scheduler before the identity/equality step, then passed to class
        // bookings.
        val modulesOnSchedulerS = modulesModel.modulesS().L(scheduler)
        val distinctModulesS = eh.p_2(modulesOnSchedulerS, identity, equality, 0)
        val classBookingsResult = ClassBookingsModelFactory.create(events, dataRepo, moduleS, authModel.tokenS(),
                distinctModulesS, notificationTriggerTenMinS, selectedAccountS, accountModel.selectedRemoteAccountS(),
                cancelBookingCall, bookClassCall, classBookingsTokenCall, classBookingsCall, classBookingsS,
                classWaitingListCall, classBookingDetailsCall, accountStatusS, featureSettingsStateS, scheduler)
        val classBookingsModel = classBookingsResult.model()
        val classBookingsEffectsS = classBookingsResult.effectsS()
        val ordersResult = OrdersModelFactory.create(events, authModel.tokenS(), accountModel.accountDetailsS(),
                contractsS, accountModel.membershipS(), notificationTriggerTenMinS, ordersCall, orderDetailsCall, scheduler)
        val ordersModel = ordersResult.model()
        val ordersEffectsS = ordersResult.effectsS()
        // Rate requests from class bookings reach the rate-class call only through this
        // subscription into sendRateClassS.
        RxExtensions.subscribeWith(classBookingsModel.rateClassRequestsS(), sendRateClassS)
        val onlineJoinModel = OnlineJoinModelFactory.create(events.F(AppEvent.System.LoadOnlineJoinUrl::class.java),
                onlineJoinUrlCall, scheduler)
        val clubSelectionResult = ClubSelectionModelFactory.create(companiesModel.companiesS(), accountModel.clubIdS(),
                disabledFlagS, clubsCall, scheduler)
        val clubSelectionModel = clubSelectionResult.model()
        val clubSelectionEffectsS = clubSelectionResult.effectsS()
        val nearbyClubsModel = com.bumptech.glide.d_2.c(clubsModel.clubsS(), clubsModel.visibleClubsS(), notificationTriggerOneMinS)
        val bookingRemindersResult = BookingRemindersModelFactory.create(events, classBookingsModel.bookingsS(),
                settingsModel.reminderSettingsS(), cancelBookingCall, accountStatusS, bookingReminderCall, scheduler)
        val bookingRemindersModel = bookingRemindersResult.model()
        val bookingRemindersEffectsS = bookingRemindersResult.effectsS()
        val messagesResult = MessagesModelFactory.create(events, authModel.tokenS(), messagesCall, scheduler)
        val messagesModel = messagesResult.model()
        val messagesEffectsS = messagesResult.effectsS()
        val newsResult = NewsModelFactory.create(events, authModel.tokenS(), newsCall, scheduler)
        val newsModel = newsResult.model()
        val newsEffectsS = newsResult.effectsS()
        val rateAppModel = RateAppModelFactory.create(events, activityNotificationTriggerS, appInstallTimeS,
                rateAppPromptSettingsS, saveRateAppPromptSettings)
        val contractResult = ContractModelFactory.create(events.F(AppEvent.User.Account.Contract::class.java),
                authModel.tokenS(), contractsS, contractCall, scheduler)
        val contractModel = contractResult.model()
        val contractEffectsS = contractResult.effectsS()
        val contractPaymentsResult = ContractPaymentsModelFactory.create(events.F(AppEvent.User.Account.Contract::class.java),
                authModel.tokenS(), contractPaymentsCall, scheduler)
        val contractPaymentsModel = contractPaymentsResult.model()
        val contractPaymentsEffectsS = contractPaymentsResult.effectsS()
        val favouriteSettingsResult = FavouriteSettingsModelFactory.create(events, favouriteSettingsS, favouriteSettingsCall)
        val favouriteSettingsModel = favouriteSettingsResult.model()
        val favouriteSettingsEffectsS = favouriteSettingsResult.effectsS()
        val productsResult = ProductsModelFactory.create(events, dataRepo, authModel.tokenS(), selectionModel.selectedClubS,
                productCategoriesCall, productsTokenCall, productDetailsCall, trainerDetailsCall, productsCall,
                notificationTriggerTenMinS, scheduler)
        val productsModel = productsResult.model()
        val productsEffectsS = productsResult.effectsS()
        val personalTrainingsResult = PersonalTrainingsModelFactory.create(events, authModel.tokenS(), selectedAccountS,
                accountModel.selectedRemoteAccountS(), clubsModel.selectedClubS, trainersModel.trainersS(), dataRepo,
                torreRexBookingsS, productsModel.productsS(), productsModel.productCategoriesS())
        val personalTrainingsModel = personalTrainingsResult.model()
        val personalTrainingsEffectsS = personalTrainingsResult.effectsS()
        val upcomingModel = UpcomingModelFactory.create(events, classBookingsModel.upcomingBookingsS(),
                personalTrainingsModel.upcomingS()).model()
        val paymentPlansResult = PaymentPlansModelFactory.create(dataRepo, events, authModel.tokenS(),
                notificationTriggerTenMinS, accountModel.accountDetailsS(), selectedAccountS, selectedCompanyS,
                productPaymentPlansCall, productsCall, productPurchaseCall, productPaymentPlansS,
                accountModel.paymentMethodsS(), orderCall, productsModel.selectedProductS())
        val paymentPlansModel = paymentPlansResult.model()
        val paymentPlansEffectsS = paymentPlansResult.effectsS()
        val pendingOrdersResult = PendingOrdersModelFactory.create(events, authModel.tokenS(), notificationTriggerTenMinS,
                accountModel.accountDetailsS(), selectedCompanyS, ordersCall, orderDetailsCall, pendingOrdersS,
                dbPendingOrdersS, pendingOrdersDbWrite, pendingOrdersCall, pendingOrdersStatusCall, scheduler)
        val pendingOrdersModel = pendingOrdersResult.model()
        val pendingOrdersEffectsS = pendingOrdersResult.effectsS()
        val paymentResult = PaymentModelFactory.create(events, authModel.tokenS(), selectedCompanyS,
                paymentPlansModel.paymentPlansS(), paymentCall, scheduler)
        val paymentModel = paymentResult.model()
        val paymentEffectsS = paymentResult.effectsS()
        val remoteAccountsResult = RemoteAccountsModelFactory.create(events, dataRepo, authModel.tokenS(), selectedAccountS,
                accountModel.selectedRemoteAccountS())
        val remoteAccountsModel = remoteAccountsResult.model()
        val remoteAccountsEffectsS = remoteAccountsResult.effectsS()
        val changePasswordResult = ChangePasswordModelFactory.create(
                events.F(AppEvent.User.Auth.ChangePassword::class.java), authCall)
        val changePasswordModel = changePasswordResult.model()
        val changePasswordEffectsS = changePasswordResult.effectsS()
        val visitRatingResult = VisitRatingModelFactory.create(events, authModel.tokenS(),
                accountModel.selectedRemoteAccountS(), selectedAccountS, rateVisitCall, skipVisitRatingCall,
                unratedClassesVisitsS, dataRepo)
        val visitRatingModel = visitRatingResult.model()
        val visitRatingEffectsS = visitRatingResult.effectsS()
        val appLinksEffectsS = AppLinksModelFactory.create(events).effectsS()
        val firebasePushEventsS = events.F(AppEvent.System.FirebasePush::class.java)
        val firebasePushFilterLambda = EventLambdas(18)
        // Filtered Firebase pushes and account refresh requests are mapped through PushLambdas(21)
        // and pushed into the online-join relay.
        RxExtensions.subscribeWith(qg.g_2.D(firebasePushEventsS.q(EventFunction(firebasePushFilterLambda, 22)),
                accountModel.refreshRequestsS()).z(PushLambdas(21)), openOnlineJoinRelayS)
        // The home START lifecycle event is passed with 1L, minutes and scheduler before it is
        // mapped and pushed into the online-join relay.
        val homeStartedS = LifecycleEvents.screenLifecycleS(events, Screen.HOME, LifecycleCallbackType.START)
                .N(1L, minutes, scheduler)
        val homeStartedLambda = EventLambdas(19)
        RxExtensions.subscribeWith(homeStartedS.z(EventFunction(homeStartedLambda, 24)), openOnlineJoinRelayS)
        val updateUnitsS = events.F(AppEvent.User.Settings.UpdateUnits::class.java)
        val updateUnitsLambda = EventLambdas(20)
        // Units start from the stored units, or default Units() when none are stored. Units from
        // the user account are merged in, and only distinct values reach the shared stream.
        val selectedUnitsS = updateUnitsS.z(EventFunction(updateUnitsLambda, 25)).I(units ?: Units())
        val userAccountDataS = authModel.userAccountS()
        val accountUnitsLambda = EventLambdas(21)
        val unitsChangesS = qg.g_2.B(selectedUnitsS, userAccountDataS.z(EventFunction(accountUnitsLambda, 26)))
        val unitsS = RxExtensions.replayLatest(eh.p_2(unitsChangesS, identity, equality, 0))
        // These errors are passed to system effects and are also returned in the output.
        val errorsS = qg.g_2.D(tokenRefreshResultS.F(UnexpectedError::class.java),
                classesModel.classesEventsS.F(UnexpectedError::class.java),
                accountRefreshModel.refreshS().F(UnexpectedError::class.java), classBookingsModel.bookingErrorsS(),
                bookingRemindersModel.remindersErrorsS())
        val resumeEventsS = LifecycleEvents.lifecycleS(events, resume)
        val resumeFilterLambda = EventLambdas(22)
        val resumeFilteredS = resumeEventsS.q(EventFunction(resumeFilterLambda, 27))
        val resumedLambda = EventLambdas(24)
        val resumedS = resumeFilteredS.z(EventFunction(resumedLambda, 28))
        val pauseEventsS = LifecycleEvents.lifecycleS(events, LifecycleCallbackType.PAUSE)
        val pausedLambda = EventLambdas(25)
        val pausedS = pauseEventsS.z(EventFunction(pausedLambda, 29))
        val permissionUpdatesS = events.F(AppEvent.System.PermissionUpdate::class.java)
        val permissionLambda = EventLambdas(26)
        val permissionsMappedS = permissionUpdatesS.z(StreamFunction(permissionLambda, 0))
        val permissionsS = eh.p_2(permissionsMappedS, identity, equality, 0)
        val fineLocationGrantedEventsS = events.F(AppEvent.System.FineLocationPermissionGranted::class.java)
        val fineLocationLambda = EventLambdas(27)
        val fineLocationGrantedS = fineLocationGrantedEventsS.z(StreamFunction(fineLocationLambda, 1))
        val openAppSettingsEventsS = events.F(AppEvent.User.OpenAppSettings::class.java)
        val openAppSettingsLambda = EventLambdas(28)
        val openAppSettingsS = openAppSettingsEventsS.z(StreamFunction(openAppSettingsLambda, 3))
        val shareTextEventsS = events.F(AppEvent.User.ShareText::class.java)
        val shareTextLambda = EventLambdas(29)
        val shareTextS = shareTextEventsS.z(StreamFunction(shareTextLambda, 4))
        val routingTokenS = authModel.tokenS()
        val routingTokenLambda = StreamLambdas(0)
        val routingTokenStateS = routingTokenS.z(StreamFunction(routingTokenLambda, 6))
        val routingAccountDetailsS = accountModel.accountDetailsS()
        val routingAccountLambda = StreamLambdas(1)
        val routingResult = RoutingModelFactory.create(events, authStateS, routingTokenStateS,
                routingAccountDetailsS.z(StreamFunction(routingAccountLambda, 7)), accountModel.accountNavigationS(),
                authModel.authNavigationS(), classesModel.classesS(), authModel.authErrorS(),
                accountModel.accountMessagesS(), accountModel.accountErrorsS(), accountModel.accountLoadingS(),
                classBookingsModel.bookingNavigationS(), trackingModel.trackingServicesS(),
                trackingModel.trackingErrorsS(), goalModel.goalS(), classesModel.classesEventsS,
                authModel.userAccountS(), authModel.authMessagesS(), clubSelectionModel.selectedClubS(),
                clubSelectionModel.clubSelectionErrorsS(), disabledFlagS, messagesModel.messagesS(), newsModel.newsS(),
                favouriteClassesModel.favouriteClassesErrorsS(), contractPaymentsModel.paymentsS(), scheduler)
        val routesS = routingResult.routesS()
        val screensS = routingResult.screensS()
        val newFirebaseTokenEventsS = events.F(AppEvent.System.NewFirebaseToken::class.java)
        val newFirebaseTokenLambda = StreamLambdas(2)
        val newFirebaseTokenS = newFirebaseTokenEventsS.z(StreamFunction(newFirebaseTokenLambda, 8))
        val pushTokenEffectsS = pushTokenModel.effectsS()
        val firstLaunchEffectsS = firstLaunchModel.effectsS()
        val rateAppEffectsS = rateAppModel.effectsS()
        val systemEffectsS = SystemEffectsFactory.create(errorsS, unitsS.H(), resumedS, pausedS, permissionsS,
                fineLocationGrantedS, routesS, scheduler)
        // Every effect stream is merged once here, and the merge is shared so each effect is
        // delivered once to all subscribers. A new sub-model's effects reach the app only if added
        // to this list.
        val effectSources = arrayOf<qg.i<*>>(
                accountEffectsS,
                activitiesResult.effectsS,
                authEffectsS,
                bannerEffectsS,
                personalTrainingsEffectsS,
                contractPaymentsEffectsS,
                changePasswordEffectsS,
                checkInEffectsS,
                installationEffectsS,
                selectionEffectsS,
                classBookingsEffectsS,
                remoteAccountsEffectsS,
                bookingRemindersEffectsS,
                clubsEffectsS,
                clubSelectionEffectsS,
                companiesErrorsS,
                appLinksEffectsS,
                contractEffectsS,
                ordersEffectsS,
                newsEffectsS,
                classesEffectsS,
                pushTokenEffectsS,
                paymentEffectsS,
                accountStatusErrorsS,
                firstLaunchEffectsS,
                favouriteClassesEffectsS,
                favouriteSettingsEffectsS,
                messagesEffectsS,
                participantsResult.effectsS,
                firebasePushEffectsS,
                goalEffectsS,
                eh.s0.X,
                trackingEffectsS,
                pushNotificationsEffectsS,
                pendingOrdersEffectsS,
                productsEffectsS,
                perfectScoreEffectsS,
                paymentPlansEffectsS,
                rateAppEffectsS,
                visitRatingEffectsS,
                referralsEffectsS,
                newFirebaseTokenS,
                modulesEffectsS,
                settingsEffectsS,
                shareTextS,
                trainersEffectsS,
                openAppSettingsS,
                systemEffectsS)
        val effectsS = RxExtensions.publishLatest(qg.g_2.D(*effectSources))
        val locationUpdatesS = events.F(AppEvent.System.LocationUpdate::class.java)
        val locationLambda = StreamLambdas(4)
        // Location updates go through throttleUpdates before sharing.
        val locationS = RxExtensions.replayLatest(RxExtensions.throttleUpdates(locationUpdatesS.z(StreamFunction(locationLambda, 9))))
        val networkStatusUpdatesS = events.F(AppEvent.System.NetworkStatusUpdate::class.java)
        val networkStatusLambda = StreamLambdas(5)
        // The network is assumed available until the first status update arrives.
        val networkAvailableS = RxExtensions.replayLatest(networkStatusUpdatesS.z(StreamFunction(networkStatusLambda, 10)).I(true))
        val authStateLambda = StreamLambdas(6)
        val authStateMappedS = authStateS.z(StreamFunction(authStateLambda, 11))
        val authStateFilterLambda = StreamLambdas(7)
        val authStateFilteredS = authStateMappedS.q(StreamFunction(authStateFilterLambda, 12))
        val authStateEventLambda = StreamLambdas(8)
        val authStateEventsS = authStateFilteredS.z(StreamFunction(authStateEventLambda, 14))
        val authEventsS = authModel.authEventsS()
        // Passes authEventsS and the "other is null" message to xg.c_2.a before authEventsS is
        // merged into authNavigationS.
        xg.c_2.a(authEventsS, "other is null")
        // Auth navigation merges auth-state changes that pass authStateFilterLambda with the auth
        // model's own events.
        val authNavigationS = RxExtensions.publishLatest(qg.g_2.B(authStateEventsS, authEventsS))
        val activitiesModel = activitiesResult.model
        val participantsModel = participantsResult.model
        val inAppUpdateModel = inAppUpdateResult.model
        return AppModelOutput(accountModel, activitiesModel, authModel, flagOutput, bannerModel, personalTrainingsModel,
                contractPaymentsModel, pendingOrdersModel, changePasswordModel, checkInModel, installationModel,
                selectionModel, classBookingsModel, remoteAccountsModel, participantsModel, bookingRemindersModel,
                clubsModel, companiesModel, clubSelectionModel, contractModel, ordersModel, classesModel, paymentModel,
                remoteAccountStatusModel, favouriteClassesModel, favouriteSettingsModel, goalModel, nearbyClubsModel,
                trackingModel, pushNotificationsModel, onlineJoinModel, upcomingModel, perfectScoreModel, productsModel,
                paymentPlansModel, visitRatingModel, referralsModel, settingsModel, trainersModel, effectsS,
                notificationTriggerOneMinS, notificationTriggerTenMinS, contractNotificationTriggerS, dailyTriggerS,
                errorsS, screensS, networkAvailableS, locationS, moduleS, inAppUpdateModel, authNavigationS, unitsS)
    }

    /**
     * Turns rate-class requests into a shared result stream. Only present requests issue
     * rateClassCall, and only results that pass the final identity/equality step reach the
     * returned stream.
     */
    @JvmStatic
    fun sendRateClass(sendRateClassS: eg.c_2<Any>, rateClassCall: ApiCall) = run {
        val requestLambda = StreamLambdas(9)
        val requestMapper = StreamFunction(requestLambda, 17)
        val requestsS = RxExtensions.materializeOnSignal(eh.f0_2(sendRateClassS, requestMapper, 3))
        val rateClassFunction = RateClassFunction(rateClassCall, 1)
        // Each request goes through MultiCallback wrapping RateClassFunction over rateClassCall.
        val resultsS = requestsS.r(MultiCallback(5, rateClassFunction))
        val resultLambda = StreamLambdas(10)
        val resultMapper = StreamFunction(resultLambda, 18)
        val mappedResultsS = eh.f0_2(resultsS, resultMapper, 3)
        val outputLambda = StreamLambdas(12)
        val outputMapper = StreamFunction(outputLambda, 19)
        val sharedResultsS = RxExtensions.replayLatest(eh.f0_2(mappedResultsS, outputMapper, 3))
        val identity = xg.c_2.a
        eh.p_2(sharedResultsS, identity, xg.c_2.g, 0)
    }
}
