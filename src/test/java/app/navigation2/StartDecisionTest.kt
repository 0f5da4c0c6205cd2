/*
 * Tests the start-screen choice of buildScreenStreams and the mapping from the e-mail check's
 * answer to the next log-in screen. The helpers build the streams from the given logged-in,
 * registered and loading flags, with everything else idle or silent. They then send
 * StartApplication and a splash RESUME, and advance a TestScheduler so that timed steps run. Only
 * the first element of each navigation pair, the screen, is recorded.
 */
package app.navigation2

import android.app.Application
import app.mapping.NavigateCommand
import app.model.AppProviders
import app.model.requests.ContractEntry
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import config.Config as AppConfig
import events.EventSubject
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.BehaviorSubject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The start decision of buildScreenStreams: once the app started and the splash shows with nothing loading; and the
 * e-mail check's answer, as AppModelFactory maps it to the next log-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartDecisionTest {

    /** The splash's start screens, with the second loading flag given (idle by default). */
    private fun startScreens(events: EventSubject<AppEvent>, scheduler: TestScheduler, isLoggedIn: Boolean, isRegistered: Boolean,
                             loading: Observable<Boolean> = Observable.just(false)): TestObserver<Screen> {
        // idle stands for each other flag that stays false; never is for streams that never emit.
        val idle = Observable.just(false)
        val never = Observable.never<Unit>()
        val streams = buildScreenStreams(events, never, Observable.just(isLoggedIn), Observable.just(isRegistered), never,
            idle, loading, idle, idle, idle, idle, idle, idle, idle, idle, idle, never, never,
            Observable.just(true), Observable.just(true), idle, idle, idle, idle, idle, scheduler)
        return streams.navigationS.map { it.first }.test()
    }

    /**
     * Returns the screens opened by a start, optionally from a push, after the splash has resumed
     * and one second has passed.
     */
    private fun firstScreens(isLoggedIn: Boolean, isRegistered: Boolean, fromPush: Boolean = false): List<Screen> {
        val events = EventSubject<AppEvent>()
        val scheduler = TestScheduler()
        val screens = startScreens(events, scheduler, isLoggedIn, isRegistered)
        events.accept(AppEvent.System.StartApplication(fromPush))
        events.accept(AppEvent.System.Lifecycle(Screen.SPLASH, LifecycleCallbackType.RESUME))
        // Without advancing the TestScheduler, nothing scheduled on it would run.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        return screens.values()
    }

    @Test
    fun aNewUserStartsAtWelcomeOrFromAPushAtLogInAndAMemberWithoutProfileAtRegistration() {
        org.junit.Assert.assertEquals(listOf(Screen.WELCOME), firstScreens(isLoggedIn = false, isRegistered = false))
        org.junit.Assert.assertEquals(listOf(Screen.LOGIN), firstScreens(isLoggedIn = false, isRegistered = false, fromPush = true))
        // A logged-in user who is not registered is sent to registration, not to welcome or
        // log-in.
        org.junit.Assert.assertEquals(listOf(Screen.REGISTRATION), firstScreens(isLoggedIn = true, isRegistered = false))
    }

    @Test
    fun aSplashPausedWhileLoadingOpensNothingUntilItShowsAgain() {
        val events = EventSubject<AppEvent>()
        val scheduler = TestScheduler()
        val loading = BehaviorSubject.createDefault(true)
        val screens = startScreens(events, scheduler, isLoggedIn = false, isRegistered = false, loading = loading)
        events.accept(AppEvent.System.StartApplication(false))
        events.accept(AppEvent.System.Lifecycle(Screen.SPLASH, LifecycleCallbackType.RESUME))
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        // The splash pauses while still loading; loading then ends, yet nothing opens while the
        // splash is paused.
        events.accept(AppEvent.System.Lifecycle(Screen.SPLASH, LifecycleCallbackType.PAUSE))
        loading.onNext(false)
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        org.junit.Assert.assertEquals(emptyList<Screen>(), screens.values())
        // Resuming the splash once loading is over opens the welcome screen.
        events.accept(AppEvent.System.Lifecycle(Screen.SPLASH, LifecycleCallbackType.RESUME))
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        org.junit.Assert.assertEquals(listOf(Screen.WELCOME), screens.values())
    }

    @Test
    fun theEmailChecksAnswerOpensThePasswordOrTheFirstPasswordAndAnOnlineJoinNoScreen() {
        AppProviders.provideConfig = { AppConfig() }
        // EventScreenMapper(2) turns the answer into a holder whose value EventScreenMapper(3)
        // turns into a navigation command; an empty holder at either stage gives null.
        fun next(answer: String) = (EventScreenMapper(2)(ContractEntry(answer)) as ValueHolder<*>).value
            ?.let { ((EventScreenMapper(3)(it) as ValueHolder<*>).value as NavigateCommand?)?.destination }
        org.junit.Assert.assertEquals(Screen.LOGIN_PASSWORD, next("LogIn"))
        org.junit.Assert.assertEquals(Screen.FIRST_PASSWORD, next("PasswordFb"))
        // A sign-up answer opens the first-password screen, as "PasswordFb" does.
        org.junit.Assert.assertEquals(Screen.FIRST_PASSWORD, next("SignUp"))
        // An online-join answer opens no screen.
        org.junit.Assert.assertEquals(null, next("OnLineJoin"))
    }
}
