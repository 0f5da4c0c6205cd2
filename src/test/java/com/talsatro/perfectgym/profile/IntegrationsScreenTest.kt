package com.talsatro.perfectgym.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.IntegrationsModelFunction
import app.support.AnalyticsLogger
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.OAuthParameter
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.profile.integrations.IntegrationsActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntegrationsScreenTest {

    @Test
    fun listsTheTrackersAndConnectsTheOneTheOAuthRedirectNames() {
        val service = TrackingService::class.java.constructors.minBy { it.parameterCount }.let { constructor ->
            val defaults = constructor.parameterTypes.map { type ->
                when (type) {
                    java.lang.Long.TYPE -> 3L
                    java.lang.Boolean.TYPE -> false
                    String::class.java -> "Runner"
                    else -> null
                }
            }
            constructor.newInstance(*defaults.toTypedArray()) as TrackingService
        }
        val hub = ScreenHub(IntegrationsModelFunction, appModelOutput(mapOf(
            "integrations.trackingServicesS" to Observable.just(listOf(service)),
            "integrations.isBusyS" to Observable.just(false)
        )))
        AppProviders.integrations = hub.factory
        AppProviders.bottomNavigationModel = ScreenHub({ _, _ -> Pair(Observable.never<Any>(), Observable.never<Any>()) }, appModelOutput(emptyMap())).factory
        AppProviders.eventLogger = { AnalyticsLogger(it) }

        val controller = Robolectric.buildActivity(IntegrationsActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val available = activity.requireViewById<RecyclerView>(R.id.availableIntegrationsRecycler)
        assertEquals(1, available.adapter!!.itemCount)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.connectedIntegrationsHeader).visibility)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("perfectgym://integrations?code=abc")))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("perfectgym://integrations?oauth_token=t&oauth_verifier=v")))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("perfectgym://integrations?oauth_token=t")))
        assertEquals(listOf(
            AppEvent.User.Integrations.ConnectIntegration(OAuthParameter.OAuth2("abc")),
            AppEvent.User.Integrations.ConnectIntegration(OAuthParameter.OAuth1("t", "v"))
        ), hub.sent)
    }
}
