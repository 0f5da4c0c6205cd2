/*
 * Runs the app from login to the contract screens. It picks the profile screen through the startup
 * model's event stream, then builds each next activity by hand from the intent the previous one
 * started. Views are forced through layout and polled with waitFor, because their data comes from
 * the server later. Browser links are checked only by their action and by starting with the
 * server's base URL plus a path.
 */
package com.talsatro.perfectgym.profile.contracts

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.profile.ProfileActivity
import com.talsatro.perfectgym.profile.contracts.details.ContractDetailsActivity
import com.talsatro.perfectgym.waitFor
import com.talsatro.perfectgym.widget.ItemWithHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * From the app's start against the server stand-in: the profile's gym memberships list the member's contract, whose
 * details show it with its 149.00 PLN charge; Pay and Manage open their links in the browser, the payment's status is
 * asked on return, and "Buy a contract" opens its link.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ContractsFromStartTest {
    /**
     * The rule owns the server: its base URL prefixes the expected links, and its call log shows
     * which requests were made.
     */
    @get:Rule
    val appServer = AppServerRule()

    /**
     * Returns the intent the tap started, which the caller turns into the next activity or checks
     * as a link.
     */
    private fun tap(view: View): Intent {
        Thread.sleep(350) // taps pass once in 300 ms
        view.performClick()
        return nextStartedActivity()
    }

    /**
     * The data string doubles as the failure message, so a wrong link shows in full.
     */
    private fun browsed(intent: Intent, path: String) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString, intent.dataString!!.startsWith(appServer.server.baseUrl + path))
    }

    @Test
    fun `a contract's details show its charge, pay and manage open their links, and buying a contract opens its link`() {
        logInToHome()
        (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS.accept(AppEvent.User.ChooseScreen(Screen.PROFILE))
        // Built from the intent the profile choice started, just as each later screen is built
        // from its tap's intent.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, nextStartedActivity()).setup().get()
        // The member's e-mail reads on the profile's header (the app bar's colour).
        val header = MaterialColors.getColor(profile.requireViewById(R.id.appBarLayout), R.attr.colorPrimary)
        // 4.5 is the lowest contrast ratio accepted between the subtitle text and the app bar
        // colour.
        assertTrue(ColorUtils.calculateContrast(profile.requireViewById<TextView>(R.id.subtitleView).currentTextColor, header) >= 4.5)
        val contracts = Robolectric.buildActivity(ContractsActivity::class.java, tap(profile.requireViewById(R.id.gymMembershipsSection))).setup().get()
        // Its title reads on the app bar too.
        val bar = contracts.requireViewById<ViewGroup>(R.id.toolbar)
        // The toolbar's title has no id here, so it is found as the first TextView among the
        // toolbar's children.
        val title = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().first()
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, header) >= 4.5)
        val list = contracts.requireViewById<RecyclerView>(R.id.contractsRecycler)
        // Measure and layout are forced on each poll, since nothing else lays out the list here.
        // Two children appear once the data arrives, and the second is the contract row.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.childCount == 2 }
        val row = list.getChildAt(1)
        assertEquals("Open monthly", row.requireViewById<TextView>(R.id.contractItemName).text.toString())

        val detailsIntent = tap(row)
        assertEquals(ContractDetailsActivity::class.java.name, detailsIntent.component?.className)
        // The controller is kept, not just the activity, so its lifecycle can be driven later.
        val details = Robolectric.buildActivity(ContractDetailsActivity::class.java, detailsIntent).setup()
        val screen = details.get()
        fun field(id: Int) = screen.requireViewById<ItemWithHeader>(id).text.toString()
        val upcoming = screen.requireViewById<View>(R.id.upcomingCharges)
        // Waits until both the charge section and the club have been filled from the server.
        waitFor { upcoming.visibility == View.VISIBLE && field(R.id.contractClub).isNotEmpty() }
        // The stand-in's plan has no commitment period, so the type and payment lines stay as they are.
        assertEquals(listOf("Open monthly", "City Centre"), listOf(field(R.id.contractName), field(R.id.contractClub)))
        assertTrue(field(R.id.contractValidity).startsWith("from "))
        val charge = upcoming.requireViewById<TextView>(R.id.chargePaymentText)
        // The amount reads with the currency code in front; the message shows the actual text on
        // failure.
        assertTrue(charge.text.toString(), charge.text.startsWith("PLN149.00"))

        browsed(tap(upcoming.requireViewById(R.id.chargePaymentButton)), "Payments/Pay/")
        // Counts the calls so far, so the wait below sees only a new status request.
        val asked = appServer.server.calls.count { it.endsWith("Payments/GetPaymentStatus") }
        // Leaving the screen and returning, as after the browser, is what prompts the status
        // request.
        details.pause().stop().restart().start().resume()
        waitFor { appServer.server.calls.count { it.endsWith("Payments/GetPaymentStatus") } > asked }
        // The charge is still shown after the status comes back.
        assertTrue(charge.text.startsWith("PLN149.00"))

        browsed(tap(screen.requireViewById(R.id.manageContractButton)), "Contracts/1/Manage")
        // The contracts screen is still alive behind the details, so its buy button can still be
        // tapped.
        browsed(tap(contracts.requireViewById(R.id.buyContractButton)), "Contracts/Create")
    }
}
