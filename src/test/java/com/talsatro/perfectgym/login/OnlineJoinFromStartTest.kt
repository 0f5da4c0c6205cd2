/*
 * Drives the app from splash through the welcome screen to the e-mail step, then checks that an
 * address with no account brings up the join-online button and that the button opens the browser.
 * Each screen is built from the intent the previous one started, taken in turn by
 * nextStartedActivity, so the steps must run in the order shown. The server behind AppServerRule
 * has online joining switched on before the splash starts.
 */
package com.talsatro.perfectgym.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.model.AppProviders
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.splash.SplashActivity
import com.talsatro.perfectgym.welcome.WelcomeActivity
import com.talsatro.perfectgym.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * From the app's start against the server stand-in, while its company takes joins online: an e-mail address no account
 * has is offered to join online, and the offer opens the browser on the join address the server gives.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OnlineJoinFromStartTest {
    /**
     * Gives the test its server, reached as appServer.server, whose flags and call log the test
     * reads and sets.
     */
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `an unknown e-mail is offered to join online, which opens the server's join address in the browser`() {
        // Set first, so every server call the app makes afterwards sees online joining on.
        appServer.server.onlineJoining = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Robolectric.buildActivity(WelcomeActivity::class.java, nextStartedActivity()).setup().get()
            .requireViewById<Button>(R.id.welcomeGetStartedButton).performClick()
        val email = Robolectric.buildActivity(EmailActivity::class.java, nextStartedActivity()).setup().get()
        val join = email.requireViewById<Button>(R.id.joinOnlineButton)
        // Hidden before any address is checked, so the VISIBLE awaited later can only come from
        // the check.
        assertEquals(View.GONE, join.visibility)
        email.requireViewById<TextView>(R.id.emailEditText).text = "joiner@example.com"
        // The stand-in serves calls under its lock: held here, the check answers 300 ms late, slower than the app's
        // busy flag's 100 ms settling.
        synchronized(appServer.server) {
            email.requireViewById<Button>(R.id.continueButton).performClick()
            Thread.sleep(300)
        }
        // Polls until the delayed answer reaches the button.
        waitFor { join.visibility == View.VISIBLE }
        // The busy flag settles after the answer: the offer stays.
        Thread.sleep(300)
        // Runs the main-thread work posted during the sleep, so a late busy-flag change would
        // already have hidden the button before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, join.visibility)
        join.performClick()
        val browser = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The join address is the server's base URL followed by OnlineJoining, with the app's
        // configured white-label id as its only query parameter.
        assertEquals("${appServer.server.baseUrl}OnlineJoining?whiteLabelId=${AppProviders.config().wlId}", browser.dataString)
    }
}
