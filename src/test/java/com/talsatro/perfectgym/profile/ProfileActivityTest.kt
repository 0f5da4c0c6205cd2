/*
 * Tests the profile hub activity on its real ProfileModelFunction, with the bottom navigation and
 * membership bar on models that never emit. The app model is fixed to a signed-in member with one
 * active remote account and the goals feature on. useAppModelOutput collects every event the
 * screen sends. The test reads the title and section visibility, taps the activities section, then
 * removes the account through its confirm dialog. It idles the main looper so the dialog shows and
 * its confirm takes effect.
 */
package com.talsatro.perfectgym.profile

import android.app.Application
import android.os.Looper
import android.view.View
import app.mapping.AppModelOutput
import app.model.AppProviders
import app.model.ProfileModelFunction
import app.model.useAppModelOutput
import app.refresh.ClubContracts
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.ValueHolder
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import support.ProviderFactory

/** The profile hub: its activity joined to its model as the Application joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileActivityTest {
    @Test
    fun theHubShowsTheMemberAndItsSectionsOpensTheChosenScreenAndAsksBeforeTheAccountIsRemoved() {
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf(
            "isBusyS" to Observable.just(false),
            "account.isGuestS" to Observable.just(false),
            "account.userAccountS" to Observable.just(ValueHolder(DbAccount(1, 0, false, "anna@example.com", "Anna", "Nowak", null, null, null, null, true, null, null))),
            "account.activeRemoteAccountsS" to Observable.just(listOf(RemoteAccountDetails(2, 2, 3, true, "My gym", null, 1, 22, null))),
            "settings.featureSettingsS" to Observable.just(listOf(DynamicFeature.GOALS)),
            "appType.isUniversalS" to Observable.just(false)
        )), appEvents)
        // One provider serves both side models; both of its streams never emit, so neither bar
        // sends anything into the events list.
        val silent = ProviderFactory.create { _: AppModelOutput, _: Observable<Any> -> Pair(Observable.never<Any>(), Observable.never<Any>()) }
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.loggerFactory = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = silent
        AppProviders.membershipBarModel = silent
        // Only the profile model is real; the application and logger providers above are what it
        // and the activity need alongside it.
        AppProviders.profile = ProviderFactory.create(ProfileModelFunction)

        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The toolbar title joins the account's first and last names.
        assertEquals("Anna Nowak", activity.requireViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        // The goal section is asserted visible with GOALS among the feature settings.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.goalSection).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.memberCardButton).visibility)

        activity.requireViewById<View>(R.id.activitiesSection).performClick()
        activity.requireViewById<View>(R.id.removeAccountBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete request only goes out after this confirm, so the dialog is answered before
        // the events are checked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Refresh(ClubContracts) comes ahead of the activities choice, and the removal yields the
        // delete request followed by the move to the delete account screen.
        assertEquals(listOf(
            AppEvent.User.Refresh(ClubContracts), AppEvent.User.ChooseScreen(Screen.ACTIVITIES),
            AppEvent.User.Auth.RequestAccountDelete, AppEvent.User.ChooseScreen(Screen.DELETE_ACCOUNT)
        ), appEvents)
    }
}
