package com.talsatro.perfectgym

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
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

/**
 * From the app's start against the server stand-in: a logged-in member opens the personal-training trainers list as
 * home's tile does, picks a club in its filter, and the company's trainers, fetched when the list's screen starts, show.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PtTrainersFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the personal-training trainers list opened after log-in fetches and shows the chosen club's trainers`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.PT_TRAINERS))
        val intent = nextStartedActivity()
        assertEquals(PtTrainersActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PtTrainersActivity::class.java, intent).setup().get()
        // The club the member picks in the trainers' club filter.
        events.accept(AppEvent.User.Trainers.ChooseClub(1))
        val list = activity.requireViewById<RecyclerView>(R.id.trainersList)
        fun names(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.trainerName).text.toString() }
        }
        repeat(400) { if ("Anna Nowak" !in names()) Thread.sleep(25) }
        assertEquals("City Centre", activity.requireViewById<TextView>(R.id.trainersClubName).text.toString())
        assertEquals(listOf("Anna Nowak", "Piotr Kowalski", "Ewa Lis"), names())
    }
}
