/*
 * Runs AuthFlowModel.createAuthFlow against a GymServer started for each test and feeds it user
 * events through the events relay. Each output stream it checks is made replayed and already
 * subscribed before any event is sent, so nothing emitted in between is lost. The waitFor
 * extension then blocks for the matching value with a ten-second limit. The last test instead
 * builds the navigation streams with a TestScheduler, to check that a log-out leads back to the
 * log-in screen.
 */
package com.talsatro.perfectgym.login

import app.model.error
import android.app.Application
import app.mapping.DbApiForwarder
import app.mapping.FunctionAdapter4
import app.mapping.NavigateCommand
import app.mapping.Notify
import app.mapping.OpenBrowser
import app.mapping.PerfectGymApiBridge
import app.mapping.PerfectGymApiCall
import app.mapping.ReceiverFunctionAdapter
import app.mapping.VerifyEmailFunction
import app.model.AppProviders
import app.navigation2.buildScreenStreams
import app.support.ApplicationHolder
import app.support.ValueHolder
import com.jakewharton.rxrelay2.PublishRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.api.testApi
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AuthFlowModel
import com.talsatro.perfectgym.appmodel.navigation.Screen
import events.EventSubject
import gymserver.GymServer
import io.reactivex.Observable
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The log-in steps of the app model (AuthFlowModel) built with the API calls the app model gives it, against the
 * server stand-in: what the log-in screens send and what comes back to them.
 */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
@Config(application = Application::class)
class AuthFlowTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in setUp and
     * stopped in tearDown.
     */
    private val server = GymServer()
    /**
     * A PublishRelay keeps no past values, so every stream under test must be subscribed before
     * accept is called.
     */
    private val events = PublishRelay.create<Any>()
    /**
     * Assigned in setUp, only once the server has started.
     */
    private lateinit var api: PerfectGymApi

    @Before
    fun setUp() {
        server.start()
        // Made after start, so the API is built against the running server.
        api = testApi(server)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A fresh flow on each call. Every API call is passed as an adapter over the same api, and the
     * last parameter is left null.
     */
    private fun authFlow() = AuthFlowModel.createAuthFlow(events, EventSubject<Any>(), DbApiForwarder(api, 25), DbApiForwarder(api, 26),
        VerifyEmailFunction(api),
        PerfectGymApiCall(4, api, PerfectGymApi::class.java, "register", "register(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lio/reactivex/Single;", 0, 0),
        PerfectGymApiBridge(10, api),
        FunctionAdapter4(1, api, PerfectGymApi::class.java, "requestAccountDelete", "requestAccountDelete(Ljava/lang/String;)Lio/reactivex/Single;", 0, 1),
        FunctionAdapter4(1, api, PerfectGymApi::class.java, "getTwoFactorSecret", "getTwoFactorSecret(Ljava/lang/String;)Lio/reactivex/Single;", 0, 2),
        ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "enableTwoFactorAndCompleteLogIn", "enableTwoFactorAndCompleteLogIn(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 7),
        ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "completeLogInWithTwoFactor", "completeLogInWithTwoFactor(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 8),
        ReceiverFunctionAdapter(2, api, PerfectGymApi::class.java, "enableTwoFactor", "enableTwoFactor(Ljava/lang/String;Ljava/lang/Object;)Lio/reactivex/Single;", 0, 9),
        null)

    /**
     * Keeps only the values passing test, skips the first count - 1 of them and blocks for the
     * next, so count 2 returns the second match. Waiting longer than 10 seconds throws, which
     * fails the test.
     */
    private fun <T : Any> Observable<T>.waitFor(count: Int = 1, test: (T) -> Boolean): T =
        filter(test).skip(count - 1L).timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun aWrongPasswordShowsTheServersErrorAndTheRightOneLogsIn() {
        val auth = authFlow()
        // replay().autoConnect() with an immediate subscribe starts the stream now and keeps every
        // value, so later waitFor calls still see commands emitted before them.
        val commands = (auth.commandS as Observable<Any>).replay().autoConnect().also { it.subscribe() }
        val tokens = (auth.output.userTokenS as Observable<ValueHolder<*>>).replay().autoConnect().also { it.subscribe() }
        events.accept(AppEvent.User.Auth.Login(GymServer.MEMBER_EMAIL, "wrong"))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.api_error_invalid_login_or_password),
            (commands.waitFor { it is Notify } as Notify).message)
        // The first replayed token after the failed log-in is still empty.
        assertEquals(null, tokens.blockingFirst().value)

        events.accept(AppEvent.User.Auth.Login(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD))
        // The right password yields a later, non-empty token.
        assertTrue(tokens.waitFor { it.value != null }.value.toString().isNotEmpty())
    }

    @Test
    fun aLogInForAnAddressNoAccountHasShowsAccountNotFound() {
        // The error stream is replayed before the event, so an error emitted right after accept is
        // still seen.
        val errors = authFlow().output.error.replay().autoConnect().also { it.subscribe() }
        // An address the server has no account for.
        events.accept(AppEvent.User.Auth.Login("nobody@example.com", GymServer.MEMBER_PASSWORD))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.api_error_account_not_found),
            errors.waitFor { it.isNotEmpty() })
    }

    @Test
    fun aMemberMadeThroughFacebookIsAskedForAFirstPasswordThenLoggedInWithIt() {
        val auth = authFlow()
        val answers = (auth.output.verifyEmailActionS as Observable<Any>).replay().autoConnect().also { it.subscribe() }
        val tokens = (auth.output.userTokenS as Observable<ValueHolder<*>>).replay().autoConnect().also { it.subscribe() }
        events.accept(AppEvent.User.Auth.EmailProvided(GymServer.FACEBOOK_MEMBER_EMAIL))
        // waitFor with an always-true test takes the first answer, whose text names the
        // first-password step for members made through Facebook.
        assertTrue(answers.waitFor { true }.toString().contains("PasswordFb"))
        // Registering with empty names and the same address sets the member's first password and
        // logs them in.
        events.accept(AppEvent.User.Auth.Register("", "", GymServer.FACEBOOK_MEMBER_EMAIL, "NewPass123!"))
        tokens.waitFor { it.value != null }
        events.accept(AppEvent.User.Auth.Logout)
        events.accept(AppEvent.User.Auth.Login(GymServer.FACEBOOK_MEMBER_EMAIL, "NewPass123!"))
        // count = 2 requires a second non-empty token, the one from the new log-in after the
        // log-out, because the first one is still replayed.
        tokens.waitFor(count = 2) { it.value != null }
    }

    @Test
    fun aMemberWithTwoFactorOnIsAskedForTheCodeAndLoggedInWithIt() {
        val auth = authFlow()
        val commands = (auth.commandS as Observable<Any>).replay().autoConnect().also { it.subscribe() }
        val tokens = (auth.output.userTokenS as Observable<ValueHolder<*>>).replay().autoConnect().also { it.subscribe() }
        events.accept(AppEvent.User.Auth.Login(GymServer.TWO_FACTOR_MEMBER_EMAIL, GymServer.MEMBER_PASSWORD))
        // With two-factor on, the log-in stops at the code screen instead of producing a token.
        assertEquals(Screen.TWO_FACTOR_CODE, (commands.waitFor { it is NavigateCommand } as NavigateCommand).destination)
        assertEquals(null, tokens.blockingFirst().value)
        // The code is computed from the member's key and the current 30-second time step; for
        // example, a clock of 90,000 ms gives step 3.
        events.accept(AppEvent.User.Auth.SubmitTwoFactorCode(server.totp(GymServer.TWO_FACTOR_KEY, System.currentTimeMillis() / 30_000)))
        tokens.waitFor { it.value != null }
    }

    @Test
    fun aResetLinkIsSentToAKnownAddressAndTheSuccessScreenOpens() {
        val auth = authFlow()
        val commands = (auth.commandS as Observable<Any>).replay().autoConnect().also { it.subscribe() }
        // The unknown address goes first, so its error must be seen before the success that
        // follows.
        events.accept(AppEvent.User.Auth.ResetPassword("nobody@example.com"))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.api_error_account_not_found),
            (commands.waitFor { it is Notify } as Notify).message)
        events.accept(AppEvent.User.Auth.ResetPassword(GymServer.MEMBER_EMAIL))
        // Only the first navigation command is taken, and it must equal this command with these
        // flags.
        assertEquals(NavigateCommand(Screen.RESET_PASSWORD_SUCCESS, true, false), commands.waitFor { it is NavigateCommand })
    }

    @Test
    fun joiningOnlineOpensTheJoinAddressInTheBrowser() {
        val commands = (authFlow().commandS as Observable<Any>).replay().autoConnect().also { it.subscribe() }
        events.accept(AppEvent.User.Auth.JoinOnline("https://join.example/"))
        // The join address is passed to the browser command unchanged.
        assertEquals(OpenBrowser("https://join.example/"), commands.waitFor { it is OpenBrowser })
    }

    @Test
    fun logOutForgetsTheMembersToken() {
        val auth = authFlow()
        val tokens = (auth.output.userTokenS as Observable<ValueHolder<*>>).replay().autoConnect().also { it.subscribe() }
        // Log-outs are replayed too, so the one sent below is not missed between accept and
        // waitFor.
        val logouts = auth.output.logoutS.replay().autoConnect().also { it.subscribe() }
        events.accept(AppEvent.User.Auth.Login(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD))
        tokens.waitFor { it.value != null }
        events.accept(AppEvent.User.Auth.Logout)
        // Waiting here orders the checks: the empty token is looked for only after the log-out was
        // emitted.
        logouts.waitFor { true }
        // The seed and the log-out: the second empty token.
        tokens.waitFor(count = 2) { it.value == null }
    }

    @Test
    fun logOutLeadsBackToTheLogIn() {
        // The TestScheduler's clock moves only when the test advances it, so any delay in
        // navigation is under the test's control.
        val scheduler = TestScheduler()
        // The false streams keep every busy flag off, and the never streams emit nothing.
        val idle = Observable.just(false)
        val never = Observable.never<Unit>()
        val logouts = PublishRelay.create<Unit>()
        // Arguments go positionally in the order buildScreenStreams takes them; logouts has its
        // own slot and the scheduler comes last.
        val streams = buildScreenStreams(EventSubject(), never, Observable.just(true), Observable.just(true), never,
            idle, idle, idle, idle, idle, idle, idle, idle, idle, idle, idle, logouts, never,
            Observable.just(true), Observable.just(true), idle, idle, idle, idle, idle, scheduler)
        // test() subscribes now and records every screen, so values() lists each one emitted.
        val screens = streams.navigationS.map { it.first }.test()
        logouts.accept(Unit)
        // Advancing one second lets any delayed navigation run; LOGIN must then be the only screen
        // emitted.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(Screen.LOGIN), screens.values())
    }
}
