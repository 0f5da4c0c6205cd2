/*
 * Runs one long scenario on the real app: a member logs in through the screens, then events on
 * startupViewModel.eventS drive a module's navigation, a refresh and a log-out, each checked
 * through started intents, the server's call log or the database. A second member whose account
 * needs two-factor set up then logs in from the e-mail screen that the log-out opened, first with
 * a code chosen to be wrong and then with the current TOTP code. Every step waits on the main
 * looper through the shared helpers, so the steps depend on running in this order.
 */
package com.talsatro.perfectgym

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.model.AppProviders
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputLayout
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.login.twofactor.TwoFactorSetupActivity
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.login.password.PasswordActivity
import com.talsatro.perfectgym.profile.ProfileActivity
import com.talsatro.perfectgym.splash.SplashActivity
import com.talsatro.perfectgym.welcome.WelcomeActivity
import refresh.HomeRefresh
import gymserver.GymServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A member logs in as the app joins it: the real Application against the server stand-in, from the splash through
 * the welcome, e-mail and password screens to home; then the app model's rules for a logged-in member (one start a class: the
 * model's state outlives a test): a module event opens the module's screen, a data refresh reaches the member's
 * data fetch, log-out clears the member's data and opens the log-in once with the back stack cleared; another member
 * whose log-in requires two-factor set up then sets it up there and reaches the full home and bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LoginToHomeTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the member logs in to home, a module event opens its screen, a data refresh refetches, log-out clears the member's data, and a second log-in sets up two-factor and gets the full home`() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Robolectric.buildActivity(WelcomeActivity::class.java, nextStartedActivity()).setup().get()
            .requireViewById<Button>(R.id.welcomeGetStartedButton).performClick()
        val emailIntent = nextStartedActivity()
        assertEquals(EmailActivity::class.java.name, emailIntent.component?.className)
        val email = Robolectric.buildActivity(EmailActivity::class.java, emailIntent).setup().get()
        // Its "Log in" title, on a toolbar outside an app bar, reads on the window.
        val toolbar = email.requireViewById<ViewGroup>(R.id.toolbar)
        // The first TextView child of the toolbar is taken as its title.
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>().first()
        // The title's colour must reach a contrast ratio of at least 4.5:1 against the theme's
        // colorBackground.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, MaterialColors.getColor(toolbar, android.R.attr.colorBackground)) >= 4.5)
        email.requireViewById<TextView>(R.id.emailEditText).text = GymServer.MEMBER_EMAIL
        email.requireViewById<Button>(R.id.continueButton).performClick()
        val passwordIntent = nextStartedActivity()
        assertEquals(PasswordActivity::class.java.name, passwordIntent.component?.className)
        val password = Robolectric.buildActivity(PasswordActivity::class.java, passwordIntent).setup().get()
        password.requireViewById<TextView>(R.id.passwordEditText).text = GymServer.MEMBER_PASSWORD
        password.requireViewById<Button>(R.id.loginButton).performClick()
        // The start decision runs on the membership refresh and again when the member's selected account arrives,
        // so the registration step may open before home.
        takeStartScreens()
        val db = AppProviders.providePerfectGymDb().instance
        // Exactly one remote account is stored after the log-in.
        assertEquals(1, (db.remoteAccountsDetailsS().blockingFirst() as List<*>).size)

        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseModule(Module.PROFILE))
        assertEquals(ProfileActivity::class.java.name, nextStartedActivity().component?.className)
        // A lambda, so every call counts the server's calls afresh.
        val banners = { appServer.server.calls.count { it == "/Campaigns/Banners" } }
        val before = banners()
        events.accept(AppEvent.User.Refresh(HomeRefresh))
        // The loop idles and sleeps only while the count is unchanged; once it rises, the
        // remaining rounds do nothing.
        repeat(400) { if (banners() == before) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertTrue("a data refresh fetches the member's data again", banners() > before)
        events.accept(AppEvent.User.Auth.Logout)
        val loggedOut = nextStartedActivity()
        assertEquals(EmailActivity::class.java.name, loggedOut.component?.className)
        // Masks the intent's flags; a non-zero result means the app asked for the task to be
        // cleared.
        assertTrue("log-out clears the back stack", loggedOut.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The database may be cleared after the log-in screen opens, so its emptiness is polled.
        waitFor { (db.remoteAccountsDetailsS().blockingFirst() as List<*>).isEmpty() }

        // Another member logs in on that screen (the e-mail screen opened once: the password screen comes next). Its
        // log-in requires two-factor set up: a wrong code shows the code's error, the authenticator's code leads home.
        val again = Robolectric.buildActivity(EmailActivity::class.java, loggedOut).setup().get()
        again.requireViewById<TextView>(R.id.emailEditText).text = GymServer.TWO_FACTOR_SETUP_MEMBER_EMAIL
        again.requireViewById<Button>(R.id.continueButton).performClick()
        val passwordAgain = nextStartedActivity()
        assertEquals(PasswordActivity::class.java.name, passwordAgain.component?.className)
        val secondPassword = Robolectric.buildActivity(PasswordActivity::class.java, passwordAgain).setup().get()
        secondPassword.requireViewById<TextView>(R.id.passwordEditText).text = GymServer.MEMBER_PASSWORD
        secondPassword.requireViewById<Button>(R.id.loginButton).performClick()
        val setupIntent = nextStartedActivity()
        assertEquals(TwoFactorSetupActivity::class.java.name, setupIntent.component?.className)
        val setup = Robolectric.buildActivity(TwoFactorSetupActivity::class.java, setupIntent).setup().get()
        // Waiting for the manual key ensures the setup data has arrived before a code is entered.
        waitFor { setup.requireViewById<TextView>(R.id.twoFactorManualKey).text.isNotEmpty() }
        // TOTP counts time in 30-second steps since the epoch; this is the current step.
        val step = System.currentTimeMillis() / 30_000
        val code = setup.requireViewById<TextView>(R.id.twoFactorCodeInput)
        // Picks the first of the two codes that differs from the server's code in every step from
        // step-2 to step+2, so the code is rejected even with clock drift tolerated; if 000000 is
        // valid at step+1, 111111 is used instead.
        code.text = listOf("000000", "111111").first { wrong -> (-2..2).none { appServer.server.totp(GymServer.TWO_FACTOR_KEY, step + it) == wrong } }
        setup.requireViewById<Button>(R.id.twoFactorConfirmButton).performClick()
        val codeLayout = setup.requireViewById<TextInputLayout>(R.id.twoFactorCodeLayout)
        waitFor { codeLayout.error?.toString() == setup.getString(R.string.android_two_factor_invalid_code) }
        code.text = appServer.server.totp(GymServer.TWO_FACTOR_KEY, System.currentTimeMillis() / 30_000)
        setup.requireViewById<Button>(R.id.twoFactorConfirmButton).performClick()
        val openedAgain = mutableListOf(nextStartedActivity().component?.className)
        // Takes started screens until home, at most four, since screens in between may open first.
        while (openedAgain.last() != HomeActivity::class.java.name && openedAgain.size < 4) openedAgain += nextStartedActivity().component?.className
        assertEquals(HomeActivity::class.java.name, openedAgain.last())
        // The server must have received the call that enables two-factor and completes the log-in.
        assertTrue(appServer.server.calls.contains("/Authorize/EnableTwoFactorAndCompleteLogIn"))

        // The second log-in gets the full home and bottom bar, as the first does (the company's features fetched again).
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar = home.requireViewById<BottomNavigationBar>(R.id.bottomNavigation)
        // Every bottom-bar item and the referrals tile must become visible, as after the first
        // log-in.
        waitFor { bar.navItems.all { it.visibility == View.VISIBLE } && home.requireViewById<View>(R.id.referralsTile).visibility == View.VISIBLE }
    }
}
