/*
 * Runs two flows from login through real activity intents, checking each step by the server calls
 * made and by what the open screens show. The first flow reuses one profile, integrations and goal
 * screen across its steps. It refreshes and connects a tracker, sets a distance goal fed by that
 * tracker, watches the goal and home update, ends the goal, then edits and disconnects the
 * tracker. The second flow registers a share target, then checks the referral rule, the prizes,
 * the shared text and a prize's details. Helpers poll the main looper and force list layout so
 * rows can be read and tapped.
 */
package com.talsatro.perfectgym.profile

import com.talsatro.perfectgym.latestDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.profile.goal.GoalActivity
import com.talsatro.perfectgym.profile.goal.wizard.GoalWizardActivity
import com.talsatro.perfectgym.profile.integrations.details.IntegrationDetailsActivity
import com.talsatro.perfectgym.profile.integrations.IntegrationsActivity
import com.talsatro.perfectgym.profile.referrals.ReferralsActivity
import com.talsatro.perfectgym.profile.referrals.prizedetails.ReferralPrizeDetailsActivity
import gymserver.GymServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start against the server stand-in: the trackers' list pulled to refresh, a tracker connected through its sign-in page's redirect back
 * into the app, its details (an imported activity switched off) and its disconnection (job 36), a goal set on it whose progress follows what the tracker brings, on the goal screen and home's gauge, then ended (job 34), and
 * the referral rule and prizes shown, a referral shared and a prize's details opened (job 38).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TrackersGoalsReferralsFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    /**
     * A getter, so it reads the application's relay at each use rather than when the test class is
     * built.
     */
    private val events get() = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(what: String, done: () -> Boolean) {
        repeat(400) { idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("$what never happened; calls: ${appServer.server.calls}")
    }

    /**
     * Measures with unspecified sizes and lays out on a 1000 by 4000 frame, since nothing draws in
     * the test and a RecyclerView has no children until it is laid out. Only rows that fit in that
     * frame are returned.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0); layout(0, 0, 1000, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Rows in these lists are plain TextViews; the first whose text matches is tapped, and a
     * missing text throws.
     */
    private fun tapRow(list: RecyclerView, text: String) {
        list.rows().map { it as TextView }.first { it.text.toString() == text }.performClick()
        idle()
    }

    @Test
    fun `a tracker connects through its redirect, a goal on it shows the tracked progress and ends, and the tracker's details switch an activity and disconnect it`() {
        logInToHome()
        events.accept(AppEvent.User.ChooseScreen(Screen.PROFILE))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, nextStartedActivity()).setup().get()
        idle()
        profile.requireViewById<View>(R.id.integrationsSection).performClick()
        val integrations = Robolectric.buildActivity(IntegrationsActivity::class.java, nextStartedActivity()).setup()
        val available = integrations.get().requireViewById<RecyclerView>(R.id.availableIntegrationsRecycler)
        await("the tracker listed") { available.rows().size == 1 }
        // A pull, as the gesture's end does it: the layout set refreshing, then its own listener.
        val swipe = integrations.get().requireViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        // The call count before the pull, so only calls made after it are searched for the reload.
        val calls = appServer.server.calls.size
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await("the pull's reload and its spinner's end") { "/TrackingServices/Services" in appServer.server.calls.drop(calls) && !swipe.isRefreshing }
        available.rows()[0].performClick()
        val signIn = nextStartedActivity()
        // Tapping the listed tracker opens its authorization page, which must be on the server's
        // base URL.
        assertEquals(Uri.parse("${appServer.server.baseUrl}OAuth/1/Authorize"), signIn.data)
        // The sign-in page sends the member back to the tracker's redirect URL with a code: the app opens it.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("perfectgym://integrations?code=granted"))
        // The manifest must route the redirect to the integrations screen. newIntent then hands it
        // to the running instance, as a redirect would reach the open screen.
        assertEquals(IntegrationsActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        integrations.newIntent(redirect)
        val connected = integrations.get().requireViewById<RecyclerView>(R.id.connectedIntegrationsRecycler)
        // The connected list is read from the same activity, so it must update in place.
        await("the tracker connected") { "/TrackingServices/ConnectOAuth2Service" in appServer.server.calls && connected.rows().size == 1 }

        profile.requireViewById<View>(R.id.goalSection).performClick()
        val goal = Robolectric.buildActivity(GoalActivity::class.java, nextStartedActivity()).setup().get()
        // A visible set button means no goal exists yet.
        await("no goal shown") { goal.requireViewById<View>(R.id.goalSetButton).visibility == View.VISIBLE }
        goal.requireViewById<View>(R.id.goalSetButton).performClick()
        val wizard = Robolectric.buildActivity(GoalWizardActivity::class.java, nextStartedActivity()).setup().get()
        idle()
        tapRow(wizard.requireViewById(R.id.goalTypeRecycler), "Distance")
        tapRow(wizard.requireViewById(R.id.activityTypeRecycler), "Running")
        // Picks the first tracking service offered, the only tracker connected in this test.
        wizard.requireViewById<LinearLayout>(R.id.goalTrackingServices).getChildAt(0).performClick()
        idle()
        wizard.requireViewById<EditText>(R.id.goalNameInput).setText("Run more")
        // Target 5: the 3000 tracked later shows as 60% on home, so the target is read in
        // kilometres.
        wizard.requireViewById<EditText>(R.id.goalTargetInput).setText("5")
        wizard.requireViewById<View>(R.id.goalWizardSetGoalButton).performClick()
        // The goal screen opened before the wizard shows the new goal without being reopened.
        await("the goal set") { goal.requireViewById<TextView>(R.id.goalName).text.toString() == "Run more" }

        // The tracker brings a 3 km run; the goal screen, opened again, fetches the goal's progress.
        appServer.server.track(GymServer.MEMBER_EMAIL, "Running", 3000, 1200)
        Thread.sleep(350) // a section's taps pass once in 300 ms
        profile.requireViewById<View>(R.id.goalSection).performClick()
        val goalAgain = Robolectric.buildActivity(GoalActivity::class.java, nextStartedActivity()).setup().get()
        // Only the leading digit is checked, so the progress text's format beyond it doesn't
        // matter.
        await("the tracked run counted") { goalAgain.requireViewById<TextView>(R.id.goalProgress).text.toString().startsWith("3") }
        // Home, opened now, shows the goal's gauge at its progress (3 of 5 km); once the goal ends, the tile to set one.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The visibility of the gauge and of the no-goal tile, in that order.
        fun tile() = listOf(R.id.goalProgressLayout, R.id.noGoalLayout).map { home.requireViewById<View>(it).visibility }
        await("home's gauge shown") { tile() == listOf(View.VISIBLE, View.GONE) }
        // 60% is 3000 of the 5 km target, that is 3000 / 5000.
        assertEquals(listOf("Run more", "60%"), listOf(R.id.goalProgressTitle, R.id.goalProgressPercent).map { home.requireViewById<TextView>(it).text.toString() })
        // Ended from the reopened goal screen; home, which is not reopened, must switch to the
        // no-goal tile afterwards.
        goalAgain.requireViewById<View>(R.id.goalEndButton).performClick()
        await("the goal ended") { "/Goals/EndGoal" in appServer.server.calls && goalAgain.requireViewById<View>(R.id.goalSetButton).visibility == View.VISIBLE }
        await("home's no-goal tile shown") { tile() == listOf(View.GONE, View.VISIBLE) }

        // The connected tracker's details: an activity it imports switched off and read back, then the tracker disconnected.
        connected.rows()[0].performClick()
        val details = Robolectric.buildActivity(IntegrationDetailsActivity::class.java, nextStartedActivity()).setup().get()
        val activities = details.requireViewById<RecyclerView>(R.id.integrationDetailsActivitiesRecycler)
        fun switchedOn() = activities.rows().map { it.requireViewById<CheckBox>(R.id.activityConfigurationItemCheckbox).isChecked }
        // The tracker imports two activities, and both are on before the tap.
        await("the tracker's activities shown") { switchedOn() == listOf(true, true) }
        // Tapping the second row switches it off; the await wants the configuration call and a
        // list showing only the first activity on.
        activities.rows()[1].performClick()
        await("the switched activity read back") { "/TrackingServices/ServiceActivityConfiguration" in appServer.server.calls && switchedOn() == listOf(true, false) }
        details.requireViewById<View>(R.id.integrationDetailsRemoveButton).performClick()
        idle()
        // The removal asks for confirmation in a dialog first.
        latestDialog()!!.findViewById<View>(R.id.confirmButton)!!.performClick()
        // Checked on the integrations screen opened earlier, whose connected list must empty.
        await("the tracker disconnected") { "/TrackingServices/DisconnectService" in appServer.server.calls && connected.rows().isEmpty() }
    }

    @Test
    fun `referrals show the rule and prizes, share a generated referral and open a tapped prize's details`() {
        // The device's share sheet, which the app hands the referral to.
        val shareSheet = ComponentName("android", "ShareSheet")
        // Registers an activity that accepts plain-text SEND intents in the test's package
        // manager, so the app's share has somewhere to resolve.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(shareSheet)
            addIntentFilterForActivity(shareSheet, IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        logInToHome()
        // The referrals screen is chosen directly through the startup model's relay, skipping the
        // profile.
        events.accept(AppEvent.User.ChooseScreen(Screen.REFERRALS))
        val referrals = Robolectric.buildActivity(ReferralsActivity::class.java, nextStartedActivity()).setup().get()
        await("the rule shown") { referrals.requireViewById<TextView>(R.id.referralsRuleTitle).text.toString() == "Invite a friend" }
        val prizes = referrals.requireViewById<RecyclerView>(R.id.referralsPrizesRecycler)
        await("the prizes shown") { prizes.rows().size == 2 }
        assertEquals(listOf("Water bottle", "Free month"), prizes.rows().map { it.requireViewById<TextView>(R.id.prizeItemName).text.toString() })
        referrals.requireViewById<View>(R.id.referralsSendButton).performClick()
        val share = nextStartedActivity()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the message, a line break, then the referral link on the server's
        // base URL.
        assertEquals("Join me at the gym!\n${appServer.server.baseUrl}Referrals/1", share.getStringExtra(Intent.EXTRA_TEXT))

        // Taps the second prize, so its details must name that prize and not the first.
        prizes.rows()[1].performClick()
        val prize = Robolectric.buildActivity(ReferralPrizeDetailsActivity::class.java, nextStartedActivity()).setup().get()
        await("the tapped prize's details shown") { prize.requireViewById<TextView>(R.id.referralsPrizeDetailsName).text.toString() == "Free month" }
    }
}
