package com.talsatro.perfectgym

import android.content.Intent
import android.os.Looper
import androidkeystore.AndroidKeyStoreProvider
import com.talsatro.perfectgym.login.email.EmailActivity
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
 * The app as a user starts it: the real Application (encrypted database, providers, the app model) against the
 * server stand-in; the splash hands over to the first screen the model picks.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest {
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
    fun `a new install opens the e-mail log-in from the splash`() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(EmailActivity::class.java.name, nextStartedActivity().component?.className)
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
