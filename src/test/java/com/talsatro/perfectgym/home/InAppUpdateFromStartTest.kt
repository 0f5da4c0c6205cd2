/*
 * Checks home's reaction to a flexible update offered by Play's FakeAppUpdateManager, which is
 * injected through provideAppUpdateProvider before log-in so that home's update check reaches it.
 * The first home must bring up the fake's confirmation dialog. The test then drives the fake
 * through acceptance and a finished download, and a second home must show the install splash.
 */
package com.talsatro.perfectgym.home

import app.provideAppUpdateProvider
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * From the app's start against the server stand-in: home asks Play for an update of the app; one of priority 3 that
 * is 5 days old starts Play's update flow, and once it has downloaded, the next home installs it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InAppUpdateFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `home starts Play's update flow for an update of priority 3 that is 5 days old, then installs the downloaded one`() {
        // The Play Store's part (there is none here): Play's own fake update service.
        val update = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply {
            // Version code 2 is offered as flexible; priority 3 and 5 days of staleness are the
            // values the test name ties to starting the flow.
            setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
            setUpdatePriority(3)
            setClientVersionStalenessDays(5)
        }
        // Set before any HomeActivity is built, so every home in this test uses this fake.
        provideAppUpdateProvider = update
        logInToHome()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { update.isConfirmationDialogVisible }

        update.userAcceptsUpdate()
        update.downloadStarts()
        update.downloadCompletes()
        // The download has completed before this second home is built, and this home must then
        // install it.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { update.isInstallSplashScreenVisible }
    }
}
