/*
 * Turns app events and operation progress flags into one stream of navigation targets plus a
 * global busy flag, built with RxJava. Each operation's true edges are paired with the end of
 * login to derive a done signal. That signal both closes the operation's busy period in
 * anyInProgressS and, for some operations, starts navigation. The start screen comes from three
 * triggers: the splash becoming idle (via splashScreenS), a finished refresh, or a remote-account
 * selection (both via targetScreenS). Those triggers pass through filterByLatest with appStartedS,
 * while event-driven screens are merged in unfiltered, each paired with its event or null.
 */
package app.navigation2

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.createScreenLifecycleStream
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import events.EventSubject
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.support.filterByLatest
import app.support.materializeOnSignal as filterNotNull
import app.support.publishLatest
import app.support.replayLatest
import app.support.sampleLatest
import app.support.waitFor
import java.util.concurrent.TimeUnit
import valtalia.ApiAdapter

// Emits once this operation has started and the other one has finished afterwards.
private fun Observable<Boolean>.combineAuthProgress(
    otherInProgress: Observable<Boolean>,
    scheduler: Scheduler,
) = distinctUntilChanged()
    .filter { it }
    .waitFor(otherInProgress.distinctUntilChanged().filter { !it }, scheduler)
    .publishLatest()

// Stays in progress from the moment this operation starts until the given signal emits.
private fun Observable<Boolean>.takeUntilLatest(signal: Observable<*>): Observable<Boolean> =
    distinctUntilChanged()
        .switchMap { inProgress ->
            if (inProgress) signal.map { false }.startWith(true) else Observable.just(false)
        }

/**
 * Streams built from combineLatest (targetScreenS, splashScreenS, appStartedS's company part) emit
 * nothing until each of their inputs has emitted, so callers must feed loginEvents, registerEvents
 * and isUniversalS before any start navigation can happen.
 */
fun buildScreenStreams(
    eventSubject: EventSubject<AppEvent>,
    verifyEmailActionS: Observable<Unit>,
    loginEvents: Observable<Boolean>,
    registerEvents: Observable<Boolean>,
    selectedRemoteAccountChangedS: Observable<Unit>,
    isEmailConfirmedS: Observable<Boolean>,
    loginInProgress: Observable<Boolean>,
    authInProgressS: Observable<Boolean>,
    updateAccountInProgressS: Observable<Boolean>,
    updateRemoteAccountsInProgressS: Observable<Boolean>,
    selectRemoteAccountInProgressS: Observable<Boolean>,
    bookingInProgressS: Observable<Boolean>,
    connectIntegrationInProgressS: Observable<Boolean>,
    disconnectIntegrationInProgressS: Observable<Boolean>,
    createGoalInProgressS: Observable<Boolean>,
    refreshDataResultS: Observable<Boolean>,
    logoutS: Observable<Unit>,
    twoFactorResolvedS: Observable<Unit>,
    isCompanyActiveS: Observable<Boolean>,
    isCompanyVisibleInUniversalS: Observable<Boolean>,
    isUniversalS: Observable<Boolean>,
    isFacilityBookingInProgressS: Observable<Boolean>,
    isCoursesBookingInProgressS: Observable<Boolean>,
    isFavouriteClassesInProgress: Observable<Boolean>,
    isBuyContractInProgress: Observable<Boolean>,
    scheduler: Scheduler,
): BiInvoker {
    // Each done signal is derived from its own operation's flag, but all of them wait on the same
    // end of loginInProgress. The resulting stream object is used both by anyInProgressS and, for
    // the disconnect and goal signals, by navigation.
    val authDoneS = authInProgressS.combineAuthProgress(loginInProgress, scheduler)
    val updateAccountDoneS = updateAccountInProgressS.combineAuthProgress(loginInProgress, scheduler)
    val updateRemoteAccountsDoneS = updateRemoteAccountsInProgressS.combineAuthProgress(loginInProgress, scheduler)

    // Profile validation counts as done only after login has gone idle; profileNavigationS then
    // reads the latest registration state at that moment.
    val validateUserProfileDoneS = eventSubject.ofType(AppEvent.User.Account.ValidateUserProfile::class.java)
        .waitFor(loginInProgress.distinctUntilChanged().filter { !it }, scheduler)

    // Unlike combineAuthProgress, registerEvents is not distinct-filtered here, so every true
    // value it emits is handed to waitFor. The merged result ends selectRemoteAccountInProgressS's
    // busy period and also triggers a start-screen read.
    val remoteAccountSelectedS = Observable.merge(
        registerEvents.filter { it }.waitFor(registerEvents.filter { !it }, scheduler),
        selectedRemoteAccountChangedS,
    )

    // bookingDoneS and connectIntegrationDoneS feed only the busy flag; the disconnect and goal
    // done signals also open INTEGRATIONS and GOAL further down.
    val bookingDoneS = bookingInProgressS.combineAuthProgress(loginInProgress, scheduler)
    val connectIntegrationDoneS = connectIntegrationInProgressS.combineAuthProgress(loginInProgress, scheduler)
    val disconnectIntegrationDoneS = disconnectIntegrationInProgressS.combineAuthProgress(loginInProgress, scheduler)
    val createGoalDoneS = createGoalInProgressS.combineAuthProgress(loginInProgress, scheduler)

    // The 100 ms delay runs on the given scheduler, so tests driving a test scheduler must advance
    // it before the LOGIN target appears.
    val delayedLogoutS = logoutS.delay(100, TimeUnit.MILLISECONDS, scheduler)

    // A resolved two-factor step is held back until login reports false, so the target read at
    // twoFactorNavigationS reflects the finished login.
    val twoFactorDoneS = twoFactorResolvedS
        .waitFor(loginInProgress.distinctUntilChanged().filter { !it }, scheduler)

    // True while any of the tracked operations is running.
    val anyInProgressS = Observable.combineLatest(
        listOf(
            loginInProgress,
            authInProgressS.takeUntilLatest(authDoneS),
            updateAccountInProgressS.takeUntilLatest(updateAccountDoneS),
            updateRemoteAccountsInProgressS.takeUntilLatest(updateRemoteAccountsDoneS),
            selectRemoteAccountInProgressS.takeUntilLatest(remoteAccountSelectedS),
            bookingInProgressS.takeUntilLatest(bookingDoneS),
            connectIntegrationInProgressS.takeUntilLatest(connectIntegrationDoneS),
            disconnectIntegrationInProgressS.takeUntilLatest(disconnectIntegrationDoneS),
            createGoalInProgressS.takeUntilLatest(createGoalDoneS),
            isFacilityBookingInProgressS,
            isCoursesBookingInProgressS,
            isFavouriteClassesInProgress,
            isBuyContractInProgress,
        )
    ) { values -> values.any { it == true } }
        .startWith(false)
        .debounce(100, TimeUnit.MILLISECONDS, scheduler)
        .distinctUntilChanged()
        .replayLatest()

    // Every true value of authInProgressS (no distinct filter) waits for a true refresh result
    // rather than for login, so a refresh that reports false never counts as done here.
    val refreshDoneS = authInProgressS.filter { it }
        .waitFor(refreshDataResultS.filter { it }, scheduler)
        .publishLatest()

    // Both lifecycle streams are limited to Screen.SPLASH; resume starts the readiness wait below
    // and pause cancels it.
    val splashResumedS = createScreenLifecycleStream(eventSubject, Screen.SPLASH, LifecycleCallbackType.RESUME)
    val splashPausedS = createScreenLifecycleStream(eventSubject, Screen.SPLASH, LifecycleCallbackType.PAUSE)

    // Splash is ready once it is shown and nothing is loading anymore.
    val splashReadyS = splashResumedS
        .switchMap {
            // anyInProgressS starts with false, is debounced 100 ms and distinct, so an idle value
            // must hold for 100 ms before this filter sees it. take(1) ends each wait after the
            // first idle value, and switchMap restarts it on every resume. Example: resume, busy
            // true, busy false held 100 ms gives one Unit; a pause before that gives none.
            Observable.just(Unit).observeOn(scheduler)
                .flatMap { anyInProgressS.filter { inProgress -> !inProgress }.take(1) }
                .takeUntil(splashPausedS)
        }
        .map { Unit }

    // The start flag is false until the first StartApplication event. The company part starts as
    // true so it never holds back combineLatest. Example: active, universal, not visible in
    // universal gives false; if not universal, isActive alone decides.
    val appStartedS = Observable.combineLatest(
        eventSubject.ofType(AppEvent.System.StartApplication::class.java)
            .map { true }
            .startWith(false),
        Observable.combineLatest(
            isCompanyActiveS,
            isCompanyVisibleInUniversalS,
            isUniversalS,
        ) { isActive, isVisibleInUniversal, isUniversal -> isActive && (!isUniversal || isVisibleInUniversal) }
            .startWith(true),
    ) { started, companyAvailable -> started to companyAvailable }
        .map { (started, companyAvailable) -> started && companyAvailable }

    // Whether the latest start came from a push (StartApplication's flag, EventScreenMapper kind 12),
    // kept from the start on: each start trigger reads the target screen anew.
    val openedFromPushS = eventSubject.ofType(AppEvent.System.StartApplication::class.java)
        .map { EventScreenMapper(12)(it) as Boolean }
        .startWith(false)
        .replayLatest()

    // Order matters: login is checked before registration. This version has no universal home
    // screen, so a universal member goes to HOME as well. Nothing is emitted until all three
    // inputs have emitted at least once.
    val targetScreenS = Observable.combineLatest(
        loginEvents,
        registerEvents,
        isUniversalS,
    ) { isLoggedIn, isRegistered, isUniversal ->
        when {
            !isLoggedIn -> Screen.LOGIN
            !isRegistered -> Screen.REGISTRATION
            else -> Screen.HOME
        }
    }

    // Each two-factor completion takes the latest target screen, with no argument, and skips the
    // appStartedS filter applied to start screens.
    val twoFactorNavigationS = twoFactorDoneS.sampleLatest(targetScreenS)
        .map { screen -> screen to null }

    // The splash's start for a member not logged in (no membership to open): ApiAdapter kind 11 picks
    // the welcome screen, or the log-in for a start from a push. A log-out's start keeps the log-in.
    val splashScreenS = Observable.combineLatest(loginEvents, openedFromPushS, targetScreenS) { isLoggedIn, isOpenedFromPush, screen ->
        if (isLoggedIn) screen else ApiAdapter(11).apply(false, isLoggedIn, isOpenedFromPush) as Screen
    }

    // The splash path uses splashScreenS, which can swap in the welcome or log-in screen for a
    // member who is not logged in. Refresh and remote-account selection use targetScreenS
    // directly. All three pass through filterByLatest with appStartedS.
    val startScreenS = Observable.merge(splashReadyS.sampleLatest(splashScreenS), Observable.merge(refreshDoneS, remoteAccountSelectedS)
        .sampleLatest(targetScreenS))
        .filterByLatest(appStartedS)

    // The delayed logout is merged after the appStartedS filter, so its LOGIN target is not held
    // back by whether the app or company is available.
    val startNavigationS = Observable.merge(startScreenS, delayedLogoutS.map { Screen.LOGIN })
        .map { screen -> screen to null }

    // Only an unregistered member is sent on; a registered value at validation time yields
    // nothing.
    val profileNavigationS = validateUserProfileDoneS.sampleLatest(registerEvents)
        .filter { isRegistered -> !isRegistered }
        .map { Screen.REGISTRATION to null }

    // Event-driven mappings from here on pass the event itself as the second element, so the
    // opened screen receives it. The done-signal mappings pass null instead.
    val choosePhotoS = eventSubject.ofType(AppEvent.User.Clubs.ChoosePhoto::class.java)
        .map { Screen.FULLSCREEN_PHOTO to it }

    val clubClassesS = eventSubject.ofType(AppEvent.User.Classes.ChooseClubClasses::class.java)
        .map { Screen.CLASSES_OF_TYPE to it }

    val clubDetailsS = eventSubject.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java)
        .map { Screen.CLUB_DETAILS to it }

    val quanoVioS = eventSubject.ofType(AppEvent.User.Classes.ChooseQuanoVio::class.java)
        .map { Screen.CLASSES_DETAILS to it }

    val classesForSignupS = eventSubject.ofType(AppEvent.User.Classes.ChooseClassesForSignup::class.java)
        .map { Screen.CLASSES_SIGNUP to it }

    val classesOfTypeDetailsS = eventSubject.ofType(AppEvent.User.Classes.ChooseClassesOfTypeDetails::class.java)
        .map { Screen.CLASSES_OF_TYPE_DETAILS to it }

    val referralPrizeDetailsS = eventSubject.ofType(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java)
        .map { Screen.REFERRALS_PRIZE_DETAILS to it }

    // Shares disconnectIntegrationDoneS with anyInProgressS, so leaving the busy state and opening
    // INTEGRATIONS follow from the same derived emission.
    val integrationDisconnectedS = disconnectIntegrationDoneS
        .map { Screen.INTEGRATIONS to null }

    val activityDetailsS = eventSubject.ofType(AppEvent.User.Activities.ChooseActivityDetails::class.java)
        .map { Screen.ACTIVITY_DETAILS to it }

    // Shares createGoalDoneS with the busy flag, the same way as integrationDisconnectedS above.
    val goalCreatedS = createGoalDoneS
        .map { Screen.GOAL to null }

    val rateClassesS = eventSubject.ofType(AppEvent.User.RateClasses::class.java)
        .map { Screen.CLASSES_RATING to it }

    val membershipCompanyS = eventSubject.ofType(AppEvent.User.Account.ChooseMembershipCompany::class.java)
        .map { Screen.FIND_MEMBERSHIP_EMAIL to it }

    // ChooseModule events of the UNKNOWN module are dropped; each other module opens its first screen.
    val moduleS = eventSubject.ofType(AppEvent.User.ChooseModule::class.java)
        .filter { it.module != Module.UNKNOWN }
        .map { moduleScreens.getValue(it.module) to it }

    // The target comes from the event itself with no filtering, so any screen a ChooseScreen event
    // names is passed through.
    val screenS = eventSubject.ofType(AppEvent.User.ChooseScreen::class.java)
        .map { it.screen to it }

    val trainerDetailsS = eventSubject.ofType(AppEvent.User.Trainers.ChooseTrainerDetails::class.java)
        .map { Screen.TRAINER_DETAILS to it }

    val ptTrainerDetailsS = eventSubject.ofType(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java)
        .map { Screen.PT_TRAINER_DETAILS to it }

    // A picked PT slot opens the slots that start at its time (this version's PT_TRAININGS).
    val ptSlotS = eventSubject.ofType(AppEvent.User.PersonalTrainings.SelectSlot::class.java)
        .map { Screen.PT_TRAININGS to it }

    // merge emits pairs in arrival order, so argument order sets no priority. moduleS calls
    // getValue on moduleScreens, which throws NoSuchElementException and ends this merged stream
    // for any non-UNKNOWN module the map lacks.
    val navigationS = Observable.mergeArray(
        activityDetailsS,
        goalCreatedS,
        moduleS,
        screenS,
        clubClassesS,
        quanoVioS,
        classesOfTypeDetailsS,
        classesForSignupS,
        clubDetailsS,
        membershipCompanyS,
        choosePhotoS,
        integrationDisconnectedS,
        profileNavigationS,
        ptSlotS,
        ptTrainerDetailsS,
        rateClassesS,
        referralPrizeDetailsS,
        startNavigationS,
        trainerDetailsS,
        twoFactorNavigationS,
    ).publishLatest()

    // Navigation pairs go first and the busy flag second; anyInProgressS is also read internally
    // by the splash readiness wait.
    return BiInvoker(navigationS, anyInProgressS)
}

/** The first screen of each bottom-bar module. */
private val moduleScreens = mapOf(
    Module.HOME to Screen.HOME,
    Module.CLASSES to Screen.CLASSES,
    Module.DISCOVER to Screen.MAP,
    Module.PERSONAL_TRAININGS to Screen.PT_BOOKED_TRAININGS,
    Module.PROFILE to Screen.PROFILE,
)
