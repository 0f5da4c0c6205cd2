package com.talsatro.perfectgym.classes.details.participants

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.classes.details.QuanoVioActivity
import gymserver.GymServer
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.logInToHomeClub
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.tomorrowsRow
import com.talsatro.perfectgym.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * From the app's start against the server stand-in: the participants of a class the member has booked open from the
 * class's details and list the member (whose privacy settings show their class bookings); the member's Instagram link
 * opens its profile.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ParticipantsFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a booked class's participants open from its details, list the member and open its Instagram profile`() {
        logInToHomeClub()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // The stand-in numbers classes by day, club and hour: tomorrow's 8:00 class in City Centre is 10 (Spinning).
        events.accept(AppEvent.User.Classes.Book(10, null))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.upcomingClassesRecycler)
        waitFor { home.measure(0, 0); home.layout(0, 0, 1000, 2000); home.childCount == 1 }
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        tomorrowsRow(timetable, "Spinning", listOf("Spinning", "Pilates", "Boxing")).performClick()
        val details = Robolectric.buildActivity(QuanoVioActivity::class.java, nextStartedActivity()).setup().get()
        val info = details.requireViewById<View>(R.id.quanoVioParticipantsInfo)
        waitFor { info.visibility == View.VISIBLE }

        info.performClick()
        val participants = Robolectric.buildActivity(ClassesParticipantsActivity::class.java, nextStartedActivity()).setup().get()
        val list = participants.requireViewById<RecyclerView>(R.id.classesParticipantsRecycler)
        waitFor {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.classesParticipantName).text.toString() } ==
                listOf("Alex")
        }

        list.getChildAt(0).requireViewById<View>(R.id.instagramButton).performClick()
        val profile = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, profile.action)
        assertEquals(GymServer.MEMBER_INSTAGRAM, profile.dataString)
    }
}
