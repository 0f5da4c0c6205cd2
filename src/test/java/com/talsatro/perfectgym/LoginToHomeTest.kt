package com.talsatro.perfectgym

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.login.password.PasswordActivity
import com.talsatro.perfectgym.splash.SplashActivity
import gymserver.GymServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * the e-mail and password screens to home.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LoginToHomeTest {
    private val server = GymServer()

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        server.start()
        System.setProperty("perfectgym.baseUrl", server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the member logs in with e-mail and password and reaches home`() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val emailIntent = nextStartedActivity()
        assertEquals(EmailActivity::class.java.name, emailIntent.component?.className)
        val email = Robolectric.buildActivity(EmailActivity::class.java, emailIntent).setup().get()
        email.requireViewById<TextView>(R.id.emailEditText).text = GymServer.MEMBER_EMAIL
        email.requireViewById<Button>(R.id.continueButton).performClick()
        val passwordIntent = nextStartedActivity()
        assertEquals(PasswordActivity::class.java.name, passwordIntent.component?.className)
        val password = Robolectric.buildActivity(PasswordActivity::class.java, passwordIntent).setup().get()
        password.requireViewById<TextView>(R.id.passwordEditText).text = GymServer.MEMBER_PASSWORD
        password.requireViewById<Button>(R.id.loginButton).performClick()
        // The start decision runs on the membership refresh and again when the member's selected account arrives,
        // so the registration step may open before home.
        val opened = mutableListOf(nextStartedActivity().component?.className)
        while (opened.last() != HomeActivity::class.java.name && opened.size < 4) opened += nextStartedActivity().component?.className
        assertEquals(HomeActivity::class.java.name, opened.last())
    }

    private fun nextStartedActivity(): Intent {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            application.nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no screen was opened")
    }
}
