package com.talsatro.perfectgym.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.homeDependencies
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.HomeModelFunction
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.provideAppUpdateProvider
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.HomeClubInfo
import config.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import support.ProviderFactory

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class HomeActivityTest {

    @Test
    fun showsTheHomeClubAndNewNotificationsOfTheAppModelAndOpensTheNotifications() {
        val app = RuntimeEnvironment.getApplication()
        val featuresS = BehaviorRelay.create<Any>()
        val homeClubS = BehaviorRelay.create<Any>()
        val newNotificationsS = BehaviorRelay.create<Any>()
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf(
            "featureSettingsS" to featuresS, "homeClubInfoS" to homeClubS, "newNotificationsS" to newNotificationsS
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideConfig = { Config() }
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideFirebaseAnalytics = { FirebaseAnalytics.getInstance(app) }
        AppProviders.provideEventLogger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        homeDependencies = ProviderFactory.create(HomeModelFunction)
        provideAppUpdateProvider = AppUpdateManagerFactory.create(app)

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        featuresS.accept(listOf(DynamicFeature.CLASSES))
        homeClubS.accept(ValueHolder(HomeClubInfo(1L, "Downtown", 12, true, false, listOf("06:00 - 22:00"), emptyList(), null)))
        newNotificationsS.accept(3)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Downtown", activity.requireViewById<TextView>(R.id.homeClubName).text.toString())
        assertEquals("06:00 - 22:00", activity.requireViewById<TextView>(R.id.openingHoursValue).text.toString())
        assertEquals("3", activity.requireViewById<TextView>(R.id.newNotificationsCounter).text.toString())
        activity.requireViewById<View>(R.id.notificationsButton).performClick()
        assertEquals(listOf(AppEvent.User.ChooseScreen(Screen.NOTIFICATIONS)), appEvents.filterIsInstance<AppEvent.User.ChooseScreen>())
    }
}
