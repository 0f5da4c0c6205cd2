/*
 * Books and cancels a family member's class through the real app, against the GymServer that
 * AppServerRule provides for each test. The test logs in as the family account and opens
 * tomorrow's Pilates details. It then follows the family button into ClassSignupActivity and works
 * the child's row through each dialog in turn. Every step waits on what the screen shows, because
 * server replies arrive asynchronously. Every button tap is spaced past the screen's 300 ms tap
 * throttle. The server's call list confirms the booking request arrived.
 */
package com.talsatro.perfectgym.classes.signup

import com.talsatro.perfectgym.latestDialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.tomorrowsDetails
import com.talsatro.perfectgym.waitFor
import gymserver.GymServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * Signing a family member up for a class from the app's start, against the server stand-in: the class details' family
 * button opens the sign-up screen, whose child's row books the child through the confirmation and the reminder question,
 * then cancels it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FamilySignUpFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a parent signs the child up from the class sign-up screen, the child's row shows booked and cancels it`() {
        logInToHome(GymServer.FAMILY_MEMBER_EMAIL)
        val details = tomorrowsDetails("Pilates")
        val familyButton = details.requireViewById<View>(R.id.quanoVioSignUpFamilyButton)
        waitFor { familyButton.isShown }
        familyButton.performClick()
        // The click only records the started intent; the test builds the activity itself from that
        // intent.
        val intent = nextStartedActivity()
        assertEquals(ClassSignupActivity::class.java.name, intent.component?.className)
        val signUp = Robolectric.buildActivity(ClassSignupActivity::class.java, intent).setup().get()

        // The member's own row and the child's, neither booked.
        val rows = signUp.requireViewById<LinearLayout>(R.id.familyBookingInfoLay)
        fun kimsRow() = rows.getChildAt(0)
        // Waits until the family layout holds exactly one row, named Kim Parent. The member's own
        // row is userBookingInfo, outside this layout.
        waitFor { rows.childCount == 1 && kimsRow().requireViewById<TextView>(R.id.familyMemberName).text == "Kim Parent" }
        assertEquals("Pat Parent", signUp.requireViewById<View>(R.id.userBookingInfo).requireViewById<TextView>(R.id.familyMemberName).text)
        assertEquals(View.VISIBLE, kimsRow().requireViewById<View>(R.id.signUpForClassButton).visibility)

        kimsRow().requireViewById<View>(R.id.signUpForClassButton).performClick()
        // The family sign-up confirmation (its title leaves the name out: the first commit's dialog looks it up among the bookings).
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text?.endsWith("for this class?") == true }
        // dialogButton waits for the button to show and for the tap throttle before returning it.
        dialogButton(R.id.confirmButton).performClick()
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "You are signed up" }
        // The booking request reached the server.
        assertTrue("/Classes/Book" in appServer.server.calls)
        dialogButton(R.id.confirmButton).performClick()
        // Then the reminder question (the settings ask it until it is answered); No closes it.
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "Do you want to be reminded of your booked classes?" }
        // Kept so its closing can be checked, since the waits that follow read rows rather than
        // dialogs.
        val reminderQuestion = latestDialog()!!
        dialogButton(R.id.cancelButton).performClick()
        waitFor { !reminderQuestion.isShowing }

        // The class fetched again: the child's row shows booked (its cancel, no sign-up); the member's own stays free.
        waitFor { kimsRow().requireViewById<View>(R.id.cancelBookingButton).visibility == View.VISIBLE }
        // INVISIBLE rather than GONE, so the row keeps the button's space.
        assertEquals(View.INVISIBLE, kimsRow().requireViewById<View>(R.id.signUpForClassButton).visibility)
        assertEquals(View.VISIBLE, signUp.requireViewById<View>(R.id.userBookingInfo).requireViewById<View>(R.id.signUpForClassButton).visibility)

        // The row's cancel gives the child's place back.
        Thread.sleep(350)
        // The 350 ms sleep just above clears the throttle after the last dialog tap, so this row
        // tap is not swallowed.
        kimsRow().requireViewById<View>(R.id.cancelBookingButton).performClick()
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "Cancel the booking of Kim?" }
        dialogButton(R.id.confirmButton).performClick()
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "Booking cancelled" }
        dialogButton(R.id.confirmButton).performClick()
        waitFor { kimsRow().requireViewById<View>(R.id.signUpForClassButton).visibility == View.VISIBLE }
    }

    private fun dialogButton(id: Int): Button {
        // Requires the dialog to be showing and the button to be on screen, so a closing dialog's
        // button is not returned.
        waitFor { latestDialog()?.isShowing == true && latestDialog()?.findViewById<View>(id)?.isShown == true }
        Thread.sleep(350) // the screen passes one tap each 300 ms: its rows' and its dialogs' buttons alike
        // The !! fails at once if the dialog or button disappeared during the sleep.
        return latestDialog()!!.findViewById<Button>(id)!!
    }
}
