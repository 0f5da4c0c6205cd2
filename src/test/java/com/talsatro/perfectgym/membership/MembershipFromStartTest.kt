package com.talsatro.perfectgym.membership

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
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
 * company header, sees both memberships and chooses the other one, which the app sends to the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MembershipFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the membership screen lists the member's memberships, and choosing one selects it`() {
        logInToHome(GymServer.TWO_MEMBERSHIPS_EMAIL)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.homeCompany).performClick()
        val opened = nextStartedActivity()
        assertEquals(MembershipActivity::class.java.name, opened.component?.className)
        val membership = Robolectric.buildActivity(MembershipActivity::class.java, opened).setup().get()
        val list = membership.requireViewById<RecyclerView>(R.id.multipleMembershipsFoundList)
        fun rows(): List<View> {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        waitFor { membership.requireViewById<View>(R.id.membershipManyFound).visibility == View.VISIBLE && rows().size == 2 }
        val names = rows().map { it.requireViewById<TextView>(R.id.membershipsItemName).text.toString() }
        assertEquals(setOf("Gym Company", "Zumba Studio"), names.toSet())
        rows()[names.indexOf("Zumba Studio")].performClick()
        waitFor { appServer.server.calls.contains("/Accounts/SelectMembershipContext") }
    }
}
