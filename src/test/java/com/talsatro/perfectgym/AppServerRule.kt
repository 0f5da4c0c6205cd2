package com.talsatro.perfectgym

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.login.password.PasswordActivity
import com.talsatro.perfectgym.splash.SplashActivity
import androidkeystore.AndroidKeyStoreProvider
import gymserver.GymServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A start of the real Application against the server stand-in: the keystore stand-in installed, the app pointed at the server. */
class AppServerRule : ExternalResource() {
    val server = GymServer()

    override fun before() {
        AndroidKeyStoreProvider.install()
        server.start()
        System.setProperty("perfectgym.baseUrl", server.baseUrl)
    }

    override fun after() = server.stop()
}

/** The next activity that the app starts, while the main looper runs; [waits] steps of 25 ms at most. */
fun nextStartedActivity(waits: Int = 600): Intent {
    val application = shadowOf(RuntimeEnvironment.getApplication())
    repeat(waits) {
        shadowOf(Looper.getMainLooper()).idle()
        application.nextStartedActivity?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no screen was opened")
}

/** The stand-in's member ([memberEmail]; MEMBER_PASSWORD) logs in from the splash, through the e-mail and password screens, until home opens. */
fun logInToHome(memberEmail: String = GymServer.MEMBER_EMAIL) {
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    val email = Robolectric.buildActivity(EmailActivity::class.java, nextStartedActivity()).setup().get()
    email.requireViewById<TextView>(R.id.emailEditText).text = memberEmail
    email.requireViewById<Button>(R.id.continueButton).performClick()
    val password = Robolectric.buildActivity(PasswordActivity::class.java, nextStartedActivity()).setup().get()
    password.requireViewById<TextView>(R.id.passwordEditText).text = GymServer.MEMBER_PASSWORD
    password.requireViewById<Button>(R.id.loginButton).performClick()
    val opened = mutableListOf(nextStartedActivity().component?.className)
    while (opened.last() != HomeActivity::class.java.name && opened.size < 4) opened += nextStartedActivity().component?.className
}

/**
 * Waits until the member's membership has reached the app (home names its home club): the app selects the home club
 * when it arrives, so a club chosen before then would give way to it.
 */
fun awaitHomeClub() {
    val club = Robolectric.buildActivity(HomeActivity::class.java).setup().get().requireViewById<TextView>(R.id.homeClubName)
    repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (club.text.isEmpty()) Thread.sleep(25) }
    // Home's own requests (its permission question) are not what the caller waits for next.
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
}
