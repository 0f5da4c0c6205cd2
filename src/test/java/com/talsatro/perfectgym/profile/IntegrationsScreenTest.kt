/*
 * Tests the integrations list and integration details screens on their real models. The list test
 * feeds one tracking service through a ScreenHub. It then sends OAuth redirect intents to the
 * running activity through its controller and checks which ones become connect events. The details
 * test wires its model through useAppModelOutput, whose event list records what the screen sends.
 * It lays out the activities list to read its rows, switches one row, and removes the integration
 * through a confirm dialog.
 */
package com.talsatro.perfectgym.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.IntegrationDetailsModelFunction
import app.model.IntegrationsModelFunction
import app.model.useAppModelOutput
import android.widget.CheckBox
import android.widget.TextView
import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import com.talsatro.perfectgym.profile.integrations.details.IntegrationDetailsActivity
import org.robolectric.shadows.ShadowDialog
import support.ProviderFactory
import app.support.ApplicationHolder
import app.support.Translator
import org.robolectric.RuntimeEnvironment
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
        // Builds a TrackingService through its constructor with the fewest parameters, filling
        // primitive longs with 3, primitive booleans with false, strings with "Runner" and
        // everything else with null. This works while every primitive parameter is a long or a
        // boolean, since null can't be passed for a primitive.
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
        // The bottom navigation gets a model whose two streams never emit, so it sends nothing
        // into this test.
        AppProviders.bottomNavigationModel = ScreenHub({ _, _ -> Pair(Observable.never<Any>(), Observable.never<Any>()) }, appModelOutput(emptyMap())).factory
        AppProviders.eventLogger = { AnalyticsLogger(it) }

        // The controller is kept so that new intents can be delivered to the same running activity
        // below.
        val controller = Robolectric.buildActivity(IntegrationsActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val available = activity.requireViewById<RecyclerView>(R.id.availableIntegrationsRecycler)
        // One service in, one row in the available list, and the connected section's header is
        // asserted hidden.
        assertEquals(1, available.adapter!!.itemCount)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.connectedIntegrationsHeader).visibility)

        // Each new intent reaches the live activity: a code parameter maps to OAuth2("abc"), a
        // token with a verifier to OAuth1("t", "v"), and a token with no verifier sends nothing,
        // so only two events are expected.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("perfectgym://integrations?code=abc")))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("perfectgym://integrations?oauth_token=t&oauth_verifier=v")))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("perfectgym://integrations?oauth_token=t")))
        assertEquals(listOf(
            AppEvent.User.Integrations.ConnectIntegration(OAuthParameter.OAuth2("abc")),
            AppEvent.User.Integrations.ConnectIntegration(OAuthParameter.OAuth1("t", "v"))
        ), hub.sent)
    }

    @Test
    fun detailsListTheTrackersActivitiesSwitchATappedOneAndDisconnectOnceConfirmed() {
        // Its last constructor value, 9, is what the disconnect event carries, not the 3 in first
        // place.
        val service = TrackingService(3, "Runner", "Imports your runs", "OAuth2", null, null, "#FF2E7D32", "", "", true, 9)
        val details = TrackingServiceWithConfigurations(service, listOf(
            ActivityConfiguration(5, 3, DbGoalActivityType.Running, true),
            ActivityConfiguration(6, 3, DbGoalActivityType.Cycling, false)
        ))
        // Collects the events the details screen sends, in order.
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf(
            "integrations.selectedTrackingServiceS" to Observable.just(details),
            "integrations.disconnectIntegrationInProgressS" to Observable.just(false),
            "integrations.switchConfigurationInProgressS" to Observable.just(false)
        )), appEvents)
        // The details model is the real IntegrationDetailsModelFunction; only its app model inputs
        // above are fixed.
        AppProviders.integrationDetails = ProviderFactory.create(IntegrationDetailsModelFunction)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.eventLogger = { AnalyticsLogger(it) }

        val activity = Robolectric.buildActivity(IntegrationDetailsActivity::class.java).setup().get()
        assertEquals("Runner", activity.requireViewById<TextView>(R.id.integrationDetailsName).text.toString())
        val list = activity.requireViewById<RecyclerView>(R.id.integrationDetailsActivitiesRecycler)
        // Measuring the list and laying it out in a 1000 by 2000 box makes it create its row
        // views, so childCount and getChildAt see both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows follow the configuration order, each named from its activity type and checked from
        // its flag.
        assertEquals(listOf("Running", "Cycling"), rows.map { it.requireViewById<TextView>(R.id.activityConfigurationItemName).text.toString() })
        assertEquals(listOf(true, false), rows.map { it.requireViewById<CheckBox>(R.id.activityConfigurationItemCheckbox).isChecked })
        // Tapping the unchecked Cycling row asks to switch its configuration, id 6, to true.
        rows[1].performClick()
        // Removing asks first: the disconnect only follows the confirm button in the dialog that
        // opens.
        activity.requireViewById<View>(R.id.integrationDetailsRemoveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(
            AppEvent.User.Integrations.SwitchConfiguration(6, true),
            AppEvent.User.Integrations.DisconnectIntegration(9)
        ), appEvents)
    }
}
