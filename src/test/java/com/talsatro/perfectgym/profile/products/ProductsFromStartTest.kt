/*
 * Walks from a logged-in home screen through the profile into products, the club filter and a
 * purchase. Each screen is built from the intent the previous one started, taken with
 * nextStartedActivity, so the screens follow the app's own navigation. waitFor holds each step
 * until its condition holds, because the data arrives from the rule's server after the views
 * exist. The products controller is kept so that the browser round trip can be played as pause,
 * stop, new intent, restart and resume. The test ends when the server has recorded a
 * payment-status call.
 */
package com.talsatro.perfectgym.profile.products

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.profile.ProfileActivity
import com.talsatro.perfectgym.profile.products.filter.FilterClubActivity
import com.talsatro.perfectgym.waitFor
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
 * From the app's start against the server stand-in: the profile's products open on the member's home club, its club
 * filter lists the member's clubs without a location, a picked club's products show, a product's buy button opens its
 * payment link in the browser, and the payment page's return link asks the payment's status.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProductsFromStartTest {
    /**
     * Gives each test a server whose base URL and record of calls the purchase steps check.
     */
    @get:Rule
    val appServer = AppServerRule()

    /**
     * measure(0, 0) is an UNSPECIFIED measure spec. The 4000-pixel layout lets every row these
     * short lists hold be laid out and attached, and the children are returned in display order.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * mapNotNull skips rows that lack the given id. This lets category rows and product rows be
     * read from the same list by their own text views.
     */
    private fun texts(list: RecyclerView, id: Int) = rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun `products open on the home club, a club picked in the filter shows its products, and buy opens the payment link`() {
        logInToHome()
        // Sending ChooseScreen for PROFILE on the startup view model's event relay acts like the
        // member choosing the profile screen.
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.PROFILE))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, nextStartedActivity()).setup().get()
        val section = profile.requireViewById<View>(R.id.productsAndServicesSection)
        // The section is tapped only once it is shown, because a tap on a hidden view would start
        // nothing.
        waitFor { section.isShown }
        section.performClick()
        val intent = nextStartedActivity()
        assertEquals(ProductsActivity::class.java.name, intent.component?.className)
        // The controller is kept because the payment return later needs pause, stop, newIntent,
        // restart and resume on this same activity.
        val controller = Robolectric.buildActivity(ProductsActivity::class.java, intent).setup()
        val products = controller.get()
        val clubName = products.requireViewById<TextView>(R.id.productsAvailableClubName)
        val list = products.requireViewById<RecyclerView>(R.id.productsAvailableRecycler)
        // The screen is ready when the member's home club is named and both of its categories are
        // listed.
        waitFor { clubName.text.toString() == "City Centre" && texts(list, R.id.categoryName) == listOf("Passes", "Services") }
        rows(list).first { it.findViewById<TextView>(R.id.categoryName)?.text == "Passes" }.performClick()
        waitFor { texts(list, R.id.availableProductsItemName) == listOf("Day pass", "10 classes") }

        // The filter lists the member's clubs (no location is known: by id); Riverside, picked, sells no 10 classes pass.
        val selector = products.requireViewById<View>(R.id.productsAvailableClubSelector)
        // Waits until the club selector takes taps, which happens only after the screen has
        // loaded.
        waitFor { selector.isClickable }
        selector.performClick()
        val filter = Robolectric.buildActivity(FilterClubActivity::class.java, nextStartedActivity()).setup().get()
        val clubs = filter.requireViewById<RecyclerView>(R.id.clubListViewRecyclerView)
        waitFor { texts(clubs, R.id.clubItemName) == listOf("City Centre", "Riverside", "North Park") }
        // Row 1 is the second club in the filter's order, which is why the products screen then
        // names that club.
        rows(clubs)[1].performClick()
        // The picked club's list has only one of the two products seen before.
        waitFor { clubName.text.toString() == "Riverside" && texts(list, R.id.availableProductsItemName) == listOf("Day pass") }

        // Buy: the payment page opens in the browser; its return link reopens the products, which ask the payment's status.
        Thread.sleep(350) // the list's taps pass once in 300 ms
        rows(list)[0].requireViewById<View>(R.id.productsAvailableItemBuyButton).performClick()
        val payment = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, payment.action)
        // The data string is passed as the message, so a failing assert shows the link that was
        // actually opened.
        assertTrue(payment.dataString!!, payment.dataString!!.startsWith(appServer.server.baseUrl + "Payments/Pay/"))
        // Pausing and stopping plays the activity going to the background while the browser shows
        // the payment page.
        controller.pause().stop()
        // The payment link carries the return link in its callbackUrl query parameter; a browsable
        // VIEW intent is built on it, as a browser would send.
        val paymentReturn = Intent(Intent.ACTION_VIEW, Uri.parse(payment.data!!.getQueryParameter("callbackUrl"))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(ProductsActivity::class.java.name, products.packageManager.resolveActivity(paymentReturn, 0)!!.activityInfo.name)
        // The return link reaches the same activity through newIntent, which then comes back to
        // the foreground.
        controller.newIntent(paymentReturn).restart().resume()
        // Ends once the server has recorded a request whose text contains the payment-status call.
        waitFor { appServer.server.calls.any { "GetPaymentStatus" in it } }
    }
}
