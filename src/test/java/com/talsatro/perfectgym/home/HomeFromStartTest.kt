/*
 * Drives the home screen end to end under Robolectric against the test server that AppServerRule
 * runs. The test logs in, builds HomeActivity and idles the main looper until the server's data
 * reaches the tiles. It then taps each tile and maps the tap to the activity it started. The
 * membership search is checked on its own activity. Finally the pull-to-refresh listener is called
 * directly, and the server's call log, counted from just before the pull, must show the home's
 * endpoints fetched again.
 */
package com.talsatro.perfectgym.home

import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.membership.find.companies.FindMembershipCompaniesActivity
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The screen a tap makes the app open (requests of the system, such as for a permission, skipped). */
fun screenOpenedBy(tap: View): String {
    // The intents read below are taken only after this click, so the screen found is one this tap
    // started.
    tap.performClick()
    var intent = nextStartedActivity()
    // An intent with no component names no screen of this app, such as a system request. It is
    // passed over until one names an activity class, so a system request followed by an explicit
    // intent yields the second.
    while (intent.component == null) intent = nextStartedActivity()
    // Only the simple class name is kept. For example, a component class a.b.ClubDetailsActivity
    // gives "ClubDetailsActivity", the form the test's expected list uses.
    return intent.component!!.className.substringAfterLast('.')
}

/**
 * From the app's start against the server stand-in: home's tiles show the member's home club with its opening
 * hours, score, goal and referrals, each tile opens its screen (the drawer's search for a membership lists the companies
 * the member is not in), and a pull fetches the home's data again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeFromStartTest {
    /**
     * The getter target puts the annotation where JUnit looks for rules on a Kotlin property. The
     * rule's server is read at the end through its call log.
     */
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `home's tiles show the member's data and open their screens, and a pull refetches`() {
        logInToHome()
        // Built only after the log-in, so home opens for a signed-in member and starts fetching at
        // once.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val hours = home.requireViewById<TextView>(R.id.openingHoursValue)
        // Up to 400 rounds, each idling the main looper and sleeping 25 ms only while the hours
        // are still empty. That bounds the wait near 400 × 25 = 10,000 ms while the responses
        // arrive off the main thread.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (hours.text.isEmpty()) Thread.sleep(25) }
        // Every day's hours are the same: today's, or tomorrow's once today's are over.
        assertEquals(listOf("City Centre", "6:00 AM - 10:00 PM"), listOf(home.requireViewById<TextView>(R.id.homeClubName).text.toString(), hours.text.toString()))
        // The score tile shows the stand-in's score (no class rated yet); with no goal set, the goal tile offers to set one;
        // the referrals tile shows, its feature on; the rating tile shows the member's unrated visit of yesterday.
        val points = home.requireViewById<TextView>(R.id.homePerfectScorePoints)
        // The score arrives on its own fetch, so it is waited for rather than read once.
        waitFor { points.text.toString() == "50" }
        waitFor { home.requireViewById<TextView>(R.id.classesWaitingForOpinionText).text.toString() == "1 class is waiting for your opinion" }
        // Visibilities are compared with the ids by position. noGoalLayout VISIBLE together with
        // goalProgressLayout GONE is what expresses the no-goal state.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE), listOf(R.id.homePerfectScore, R.id.noGoalLayout, R.id.goalProgressLayout, R.id.referralsTile, R.id.homeClassesRating)
            .map { home.requireViewById<View>(it).visibility })
        // Only the club suffix of the last-training line is fixed; the text before it is not
        // asserted.
        assertTrue(home.requireViewById<TextView>(R.id.lastTraining).text.endsWith(", City Centre"))

        // Each view is tapped in list order through screenOpenedBy, so the expected names pair
        // with the tapped views by position.
        assertEquals(listOf("ClubDetailsActivity", "GoalWizardActivity", "ReferralsActivity", "PtTrainersActivity",
            "RateClassActivity", "ClassesActivity", "NotificationsHistoryActivity", "FindMembershipCompaniesActivity"),
            listOf(home.requireViewById(R.id.homeHomeClub), home.requireViewById(R.id.setGoalButton), home.requireViewById(R.id.referralBoxSendButton), home.requireViewById(R.id.bookPtButton),
                home.requireViewById(R.id.rateButton), home.requireViewById(R.id.bookAClassButton), home.requireViewById<View>(R.id.notificationsButton),
                home.requireViewById(R.id.homeAddNewMemberships))
                .map(::screenOpenedBy))
        // The drawer's "Add a membership" search lists the companies the member has no membership in, by name.
        val find = Robolectric.buildActivity(FindMembershipCompaniesActivity::class.java).setup().get()
        // The search activity is built directly, not opened from the drawer.
        val companies = find.requireViewById<RecyclerView>(R.id.recyclerView)
        fun found(): List<String> {
            // A RecyclerView only attaches row views during layout, so every read measures the
            // list and lays it out in a 1000 by 2000 area before counting children.
            companies.measure(0, 0); companies.layout(0, 0, 1000, 2000)
            return (0 until companies.childCount).map { companies.getChildAt(it).requireViewById<TextView>(R.id.textView).text.toString() }
        }
        // Only one company is listed, because the member's own companies are left out.
        waitFor { found() == listOf("Zumba Studio") }
        // Passing false for submit filters as typed. The query matches no listed name, so the list
        // must end up empty.
        find.requireViewById<SearchView>(R.id.searchView).setQuery("gym", false)
        waitFor { found().isEmpty() }

        // Calls made before the pull are counted, so drop(calls) inspects only the requests the
        // refresh caused.
        val calls = appServer.server.calls.size
        // The refresh listener is then read by reflection from the private mListener field and
        // invoked, which refreshes the screen without performing the swipe gesture.
        val swipe = home.requireViewById<SwipeRefreshLayout>(R.id.homeScreenSwipeToRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // All three paths must appear after the pull, in any order and among any other calls;
        // containsAll ignores duplicates and extra paths.
        fun refetched() = appServer.server.calls.drop(calls).containsAll(listOf("/Clubs/OpeningHours", "/Classes/Classes", "/PushNotifications/Notifications"))
        // The same bounded poll as above, about 10 seconds at most, ending early once all three
        // paths are seen.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (!refetched()) Thread.sleep(25) }
        // The failure message lists the calls made after the pull, so a miss shows what was
        // fetched instead.
        assertTrue(appServer.server.calls.drop(calls).toString(), refetched())
    }
}
