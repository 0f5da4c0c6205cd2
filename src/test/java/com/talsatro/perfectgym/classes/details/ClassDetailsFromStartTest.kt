/*
 * Runs class-details journeys through the whole app from its start, logged in against the gym
 * server held by AppServerRule. Login, waiting and reading started intents come from shared
 * helpers. Robolectric launches no activity by itself, so after each step that starts a screen the
 * test reads the next started intent and builds that activity from it. Work completes
 * asynchronously, so the tests wait with waitFor rather than idling once. Dialog buttons are
 * fetched through dialogButton, which also waits out the tap throttle. The only thing the tests
 * share is the server rule, and JUnit gives each test a fresh instance of it.
 */
package com.talsatro.perfectgym.classes.details

import com.talsatro.perfectgym.latestDialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.classes.ClassesOfTypeActivity
import com.talsatro.perfectgym.trainers.details.TrainerDetailsActivity
import gymserver.GymServer
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.waitFor
import com.talsatro.perfectgym.logInToHomeClub
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.tomorrowsDetails
import com.talsatro.perfectgym.tomorrowsRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * A class's details from the app's start, logged in, against the server stand-in: opened from the timetable's row,
 * booked from its box through the confirmation, shown booked after the reminder question, cancelled, and booked again
 * without the question (answered once, it is not asked again).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClassDetailsFromStartTest {
    /**
     * JUnit applies this rule around each test; the tests use its server to seed bookings and to
     * read the calls it received.
     */
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a class opened from the timetable is booked from its details, shows booked, is cancelled, and is booked again unasked`() {
        // Once the memberships have arrived: before that the app may open the registration step.
        logInToHomeClub()
        // Events pushed into the startup view model's eventS drive the app's navigation as a
        // user's choice would, without tapping the home screen.
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        // The timetable is built from the intent that the app started for the CLASSES choice.
        val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        tomorrowsRow(timetable, "Spinning", listOf("Spinning", "Pilates", "Boxing")).performClick()
        val intent = nextStartedActivity()
        // Checked before building, so a wrong screen fails here rather than later in a view
        // lookup.
        assertEquals(QuanoVioActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(QuanoVioActivity::class.java, intent).setup().get()
        val box = details.requireViewById<View>(R.id.quanoVioBox)
        // The box fills in asynchronously, so the test waits for the class name and then the
        // sign-up button before tapping.
        waitFor { box.requireViewById<TextView>(R.id.quanoVioBoxClassName).text == "Spinning" }
        val signUp = box.requireViewById<View>(R.id.quanoVioBoxSignUpButton)
        waitFor { signUp.visibility == View.VISIBLE }

        signUp.performClick()
        // This first confirmation books the class; the same dialog then turns into the summary.
        dialogButton(R.id.confirmButton).performClick()
        // The summary's button closes the booking dialog.
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "You are signed up" }
        dialogButton(R.id.confirmButton).performClick()
        // Then the reminder question (the settings ask it until it is answered); No closes it.
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "Do you want to be reminded of your booked classes?" }
        // Held on to so that its closing can still be checked after latestDialog has moved on to
        // another dialog.
        val reminderQuestion = latestDialog()!!
        dialogButton(R.id.cancelButton).performClick()
        waitFor { !reminderQuestion.isShowing }

        waitFor { box.requireViewById<TextView>(R.id.quanoVioBoxHeaderText).text == "You are signed up" }
        val cancel = box.requireViewById<View>(R.id.quanoVioBoxCancelBookingButton)
        assertEquals(View.VISIBLE, cancel.visibility)
        // While booked, the sign-up button is INVISIBLE and keeps its place in the layout, whereas
        // the cancel button is GONE when the class is not booked.
        assertEquals(View.INVISIBLE, signUp.visibility)

        // The box's cancel gives the place back: the class can be booked again.
        cancel.performClick()
        // The box's cancel takes no confirmation here: its tap alone is expected to bring the
        // sign-up button back.
        waitFor { signUp.visibility == View.VISIBLE && cancel.visibility == View.GONE }

        // Booked again, the summary's button ends the booking: the question, answered, is not asked again.
        signUp.performClick()
        dialogButton(R.id.confirmButton).performClick()
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "You are signed up" }
        dialogButton(R.id.confirmButton).performClick()
        // The second booking ends when the summary closes, with no reminder dialog after it, and
        // the cancel button shows again.
        waitFor { latestDialog()?.isShowing != true && cancel.visibility == View.VISIBLE }
    }

    @Test
    fun `a club's class opens the class of one type's details, whose trainer box opens the trainer`() {
        logInToHomeClub()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // This event opens the list of one class type's classes rather than the timetable.
        events.accept(AppEvent.User.Classes.ChooseClubClasses(null, 2))
        val classesOfType = Robolectric.buildActivity(ClassesOfTypeActivity::class.java, nextStartedActivity()).setup().get()
        tomorrowsRow(classesOfType, "Pilates", listOf("Pilates", "Boxing", "Yoga")).performClick()
        val intent = nextStartedActivity()
        // From that list the details open in ClassesOfTypeDetailsActivity, not in
        // QuanoVioActivity.
        assertEquals(ClassesOfTypeDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(ClassesOfTypeDetailsActivity::class.java, intent).setup().get()
        waitFor { details.requireViewById<TextView>(R.id.quanoVioBoxClassName).text == "Pilates" }
        val trainerBox = details.requireViewById<View>(R.id.quanoVioTrainerBox)
        waitFor { trainerBox.visibility == View.VISIBLE }
        // The stand-in's two Pilates classes (8:00 and 12:00) are led by these two; which one is tomorrow's first row depends on the time of the run.
        assertTrue(trainerBox.requireViewById<TextView>(R.id.trainerNameView).text.toString() in setOf("Anna Nowak", "Piotr Kowalski"))

        trainerBox.performClick()
        // Only the started intent is checked; the trainer screen itself is not built.
        assertEquals(TrainerDetailsActivity::class.java.name, nextStartedActivity().component?.className)
    }

    @Test
    fun `a family member's booking shows on the class's details and is cancelled from its row`() {
        // The family member's booking is made on the server before login, so it is already there
        // when the app loads its data.
        appServer.server.bookFamilyMember(GymServer.FAMILY_MEMBER_EMAIL, "Pilates", 1)
        // Logs in with the same account email that was used for the booking.
        logInToHome(GymServer.FAMILY_MEMBER_EMAIL)
        val details = tomorrowsDetails("Pilates")
        // The child's row shows booked (its cancel, no sign-up), the box names the child, and the member may sign up family.
        val rows = details.requireViewById<LinearLayout>(R.id.quanoVioFamilyMembersList)
        // Visibility, row count and name are waited for together, so a half-rendered list does not
        // pass.
        waitFor { rows.isShown && rows.childCount == 1 && rows.getChildAt(0).requireViewById<TextView>(R.id.familyMemberName).text == "Kim Parent" }
        assertEquals("Kim Parent", details.requireViewById<TextView>(R.id.quanoVioBoxClubFamilyMembers).text.toString())
        assertEquals(View.VISIBLE, details.requireViewById<View>(R.id.quanoVioSignUpFamilyButton).visibility)
        // A booked family member's row hides sign-up with INVISIBLE and offers its own cancel
        // button.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).requireViewById<View>(R.id.signUpForClassButton).visibility)

        rows.getChildAt(0).requireViewById<View>(R.id.cancelBookingButton).performClick()
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "Cancel the booking of Kim?" }
        dialogButton(R.id.confirmButton).performClick()
        // The summary's button closes the dialog; the child's booking is gone from the stand-in and from the details.
        waitFor { latestDialog()?.findViewById<TextView>(R.id.titleView)?.text == "Booking cancelled" }
        // By the time the summary shows, the server must already have received the cancel request.
        assertTrue("/Classes/CancelBooking" in appServer.server.calls)
        dialogButton(R.id.confirmButton).performClick()
        waitFor { rows.visibility == View.GONE }
        // With no family booking left, both the rows and the whole family group are GONE.
        assertEquals(View.GONE, details.requireViewById<View>(R.id.familyMembersGroup).visibility)
    }

    /**
     * Waits until the latest dialog is showing with the button of this id on screen, then returns
     * that button from whichever dialog is latest at that moment.
     */
    private fun dialogButton(id: Int): Button {
        // isShown also requires every parent to be visible, so a button inside a hidden part of
        // the dialog is not taken.
        waitFor { latestDialog()?.isShowing == true && latestDialog()?.findViewById<View>(id)?.isShown == true }
        Thread.sleep(350) // the summary shows in the same dialog: its button takes a second tap only after the 300 ms tap throttle
        return latestDialog()!!.findViewById<Button>(id)!!
    }
}
