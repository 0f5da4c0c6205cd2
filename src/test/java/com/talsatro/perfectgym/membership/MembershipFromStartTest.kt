/*
 * Runs membership flows in Robolectric, starting from a logged-in home and ending at the
 * membership, find-membership or map screens. Each screen is built from the intent the previous
 * step started, so the steps must run in the order shown. The server's call log serves as the
 * record of what the app asked for: a test notes its size before an action and drops that many
 * entries, so that only calls made after the action count. The helper opened skips unrelated
 * started intents, and membershipRows opens the membership screen and returns a function that lays
 * out its list again on every call.
 */
package com.talsatro.perfectgym.membership

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.clubs.map.MapActivity
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.membership.find.companies.FindMembershipCompaniesActivity
import com.talsatro.perfectgym.membership.find.confirm.FindMembershipConfirmEmailActivity
import com.talsatro.perfectgym.membership.find.email.FindMembershipEmailActivity
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.registration.RegistrationActivity
import com.talsatro.perfectgym.waitFor
import gymserver.GymServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * From the app's start against the server stand-in: a member of two companies opens the membership screen from home's
 * company header, sees both memberships and chooses the other one, which the app sends to the server: both stay listed
 * and home shows the chosen company, without a refresh. A member finds another's membership in Zumba Studio by its
 * e-mail from home's drawer: after the confirm step's Continue it is among the member's memberships, selected, and home
 * opens on it; the member's choice of Gym Company back stands. A member with no membership in any company is asked to
 * sign up; its membership screen shows that none was found.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MembershipFromStartTest {
    /**
     * Gives each test its server, reached as appServer.server, whose call log records the paths
     * the app requested.
     */
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the membership screen lists the member's memberships, and choosing one selects it and keeps both listed`() {
        logInToHome(GymServer.TWO_MEMBERSHIPS_EMAIL)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // rows is a function rather than a list, so every call measures the list again and picks
        // up rows bound since the previous call.
        val (membership, rows) = membershipRows(home)
        val names = rows().map { it.requireViewById<TextView>(R.id.membershipsItemName).text.toString() }
        assertEquals(setOf("Gym Company", "Zumba Studio"), names.toSet())
        // The row is found by its name because the names are compared as a set, so their order on
        // screen is not relied on.
        rows()[names.indexOf("Zumba Studio")].performClick()
        waitFor { appServer.server.calls.contains("/Accounts/SelectMembershipContext") }
        // Snapshot of the log, so the wait below needs a classes reload that came after the
        // selection, not one from the start.
        val calls = appServer.server.calls.size
        waitFor { home.requireViewById<TextView>(R.id.companyViewTitle).text == "Zumba Studio" && appServer.server.calls.drop(calls).contains("/Classes/Classes") }
        // Both values are compared in a single assertion, so a failure reports the section's
        // visibility and the row count together.
        assertEquals(listOf(View.VISIBLE, 2), listOf(membership.requireViewById<View>(R.id.membershipManyFound).visibility, rows().size))
    }

    @Test
    fun `a member finds another e-mail's membership in a company, and after the confirm step it is selected until the member chooses another`() {
        logInToHome()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The drawer, which home keeps locked closed, is opened here: its "Add a membership".
        home.requireViewById<DrawerLayout>(R.id.homeDrawer).apply { setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); openDrawer(GravityCompat.START) }
        home.requireViewById<View>(R.id.homeAddNewMemberships).performClick()
        val companies = Robolectric.buildActivity(FindMembershipCompaniesActivity::class.java, nextStartedActivity()).setup().get()
            .requireViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out on each poll so that childCount follows the rows as
        // they arrive; the wait ends once exactly one company is listed.
        waitFor { companies.measure(0, 0); companies.layout(0, 0, 1000, 2000); companies.childCount == 1 }
        companies.getChildAt(0).performClick()
        val email = Robolectric.buildActivity(FindMembershipEmailActivity::class.java, nextStartedActivity()).setup().get()
        email.requireViewById<TextView>(R.id.emailEditText).text = GymServer.TWO_MEMBERSHIPS_EMAIL
        email.requireViewById<View>(R.id.findMembershipFindMembershipButton).performClick()
        var confirm = nextStartedActivity()
        while (confirm.component == null) confirm = nextStartedActivity() // the system's permission request skipped
        assertEquals(FindMembershipConfirmEmailActivity::class.java.name, confirm.component?.className)
        Robolectric.buildActivity(FindMembershipConfirmEmailActivity::class.java, confirm).setup().get()
            .requireViewById<View>(R.id.confirmEmailContinue).performClick()
        // The membership found is selected: the server hears it, and home opens on it.
        waitFor { appServer.server.calls.contains("/Accounts/SelectMembershipContext") }
        // This is the home screen that the confirm step started, not the one built at the start of
        // the test.
        val opened = nextStartedActivity()
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        val found = Robolectric.buildActivity(HomeActivity::class.java, opened).setup().get()
        waitFor { found.requireViewById<TextView>(R.id.companyViewTitle).text == "Zumba Studio" }
        val (_, rows) = membershipRows(found)
        val names = rows().map { it.requireViewById<TextView>(R.id.membershipsItemName).text.toString() }
        assertEquals(setOf("Gym Company", "Zumba Studio"), names.toSet())
        // The member's choice stands: the find step selects Zumba Studio no more, neither on its selection nor after.
        val calls = appServer.server.calls.size
        rows()[names.indexOf("Gym Company")].performClick()
        waitFor { found.requireViewById<TextView>(R.id.companyViewTitle).text == "Gym Company" && appServer.server.calls.drop(calls).contains("/Classes/Classes") }
        // Two selections in all, the find step's and the member's own; a third would mean the find
        // step chose Zumba Studio again.
        assertEquals(2, appServer.server.calls.count { it == "/Accounts/SelectMembershipContext" })
    }

    @Test
    fun `a member with no membership is asked to sign up, its membership screen finds none, and looking around as a guest opens the map`() {
        // With no membership selected the start opens the sign-up step.
        logInToHome(GymServer.NO_MEMBERSHIP_EMAIL) { opened(RegistrationActivity::class.java) }
        // Nothing there leads on (a sign-up of its e-mail is refused): home, whose company header opens the membership screen, is opened here.
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().requireViewById<View>(R.id.homeCompany).performClick()
        // opened skips the intents started in between, such as the sign-up step's, until the
        // membership screen's intent appears.
        val membership = Robolectric.buildActivity(MembershipActivity::class.java, opened(MembershipActivity::class.java)).setup().get()
        waitFor { membership.requireViewById<View>(R.id.membershipNotFound).visibility == View.VISIBLE }
        membership.requireViewById<View>(R.id.membershipNotFoundDiscoverAsGuestButton).performClick()
        // Building the map from its intent is the final check: the guest button must have started
        // it.
        Robolectric.buildActivity(MapActivity::class.java, opened(MapActivity::class.java)).setup()
    }

    /** The next screen of [screen]'s class that the app opens, past any other (the system's permission requests). */
    private fun opened(screen: Class<*>): Intent {
        var intent = nextStartedActivity()
        // An intent with no component has a null class name, which never equals a screen name, so
        // it is skipped as well.
        while (intent.component?.className != screen.name) intent = nextStartedActivity()
        return intent
    }

    /** The membership screen that home's company header opens, once it lists the member's two memberships, and its rows. */
    private fun membershipRows(home: HomeActivity): Pair<MembershipActivity, () -> List<View>> {
        // Tapping the company header is what starts the membership screen, so its intent is the
        // next one started.
        home.requireViewById<View>(R.id.homeCompany).performClick()
        val opened = nextStartedActivity()
        assertEquals(MembershipActivity::class.java.name, opened.component?.className)
        val membership = Robolectric.buildActivity(MembershipActivity::class.java, opened).setup().get()
        val list = membership.requireViewById<RecyclerView>(R.id.multipleMembershipsFoundList)
        // A local function, so the returned reference keeps this list and can re-measure it at any
        // later time.
        fun rows(): List<View> {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Waits for both the many-found section and two laid-out rows, so callers can index the
        // rows right away.
        waitFor { membership.requireViewById<View>(R.id.membershipManyFound).visibility == View.VISIBLE && rows().size == 2 }
        return membership to ::rows
    }
}
