/*
 * Checks that the store review prompt appears once 30 days have passed since install, and only
 * once. InstalledAt shadows the package manager so that the install time is 30 days before
 * usagePeriodEnd, an instant 15 seconds after its first read. The test wraps FakeReviewManager to
 * record each launchReviewFlow call, injects it into AppProviders and logs in. It then polls until
 * a prompt is recorded, compares the prompt time with usagePeriodEnd, and checks that no second
 * prompt follows.
 */
package com.talsatro.perfectgym.home

import android.app.Activity
import android.os.Looper
import app.model.AppProviders
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.logInToHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import android.content.pm.PackageInfo
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * From the app's start against the server stand-in: the app asks for its review in the store once 30 days have passed
 * since it was installed, and not before (the host's install time is the epoch unless the test sets it).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [InstalledAt::class])
class RateAppFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the review is asked for once the 30 days since the install are over, not before`() {
        val shownAt = mutableListOf<Instant>()
        val review = object : FakeReviewManager(RuntimeEnvironment.getApplication()) {
            // The fake's own flow runs first and the current instant is then recorded, so shownAt
            // gains exactly one entry per prompt.
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
                super.launchReviewFlow(activity, reviewInfo).also { shownAt += Instant.now() }
        }
        AppProviders.provideApplication.reviewManager = review
        logInToHome()
        // Up to 1200 rounds of 25 ms, about 30 seconds, which covers the 15 seconds until the
        // usage period ends.
        repeat(1200) { shadowOf(Looper.getMainLooper()).idle(); if (shownAt.isEmpty()) Thread.sleep(25) }
        assertEquals(1, shownAt.size)
        val due = InstalledAt.usagePeriodEnd
        // A prompt before the period's end fails. For example, with the end 15 s after the first
        // read, a prompt at 14 s fails and one at 15 s passes.
        assertTrue("asked at ${shownAt[0]}, due $due", !shownAt[0].isBefore(due))
        // Asked once: the next usage period starts from the prompt.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        // About one more second of idling must add no second prompt.
        assertEquals(1, shownAt.size)
    }
}

/** The host's part: the package manager tells the install time that the test chose (Robolectric's is the epoch). */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class InstalledAt : ShadowApplicationPackageManager() {
    /**
     * Robolectric calls this in place of the platform method. The package info from the base
     * shadow gets firstInstallTime set to usagePeriodEnd less 30 days in epoch milliseconds, and a
     * null result passes through untouched.
     */
    @Implementation
    override fun getPackageInfo(packageName: String, flags: Int): PackageInfo? =
        super.getPackageInfo(packageName, flags)?.apply { firstInstallTime = usagePeriodEnd.minus(Duration.ofDays(30)).toEpochMilli() }

    /**
     * The lazy delegate fixes the instant at its first read and keeps it for the run, so the
     * shadow and the assertion share one value. Truncating to milliseconds makes the install time
     * plus 30 days land exactly on it.
     */
    companion object {
        /** Installed 30 days less 15 seconds before the app's start first asks: the usage period ends while it runs. */
        val usagePeriodEnd: Instant by lazy { Instant.now().plusSeconds(15).truncatedTo(ChronoUnit.MILLIS) }
    }
}
