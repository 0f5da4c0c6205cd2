/*
 * Checks the activities timeline end to end after login: two refresh events and a screen choice
 * open it, and its rows are read by forcing layout on its list. A filter screen then changes the
 * same timeline, and the toolbar icon marks the active filter. A deletion from the details screen
 * returns to the timeline and removes the row. The timeline activity stays open throughout, so
 * each later check reads its list as updated in place.
 */
package com.talsatro.perfectgym.profile.activities

import com.talsatro.perfectgym.latestDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.refresh.ClubContracts
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.profile.activities.details.ActivityDetailsActivity
import com.talsatro.perfectgym.profile.activities.filter.ActivitiesFilterActivity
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
import org.robolectric.shadows.ShadowDialog
import refresh.IntegrationsRefreshKey

/**
 * From the app's start against the server stand-in (job 35): the member's tracked activities show on the timeline
 * with their stats, the filter hides a type, and an activity deleted from its details leaves the timeline.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ActivitiesFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    /**
     * Idles the main looper, then measures and lays out the list on a 1000 by 2000 frame so its
     * rows exist, and reads the text of the given view in each row.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        measure(0, 0); layout(0, 0, 1000, 2000)
        return (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }
    }

    /**
     * Sleeps 25 ms per round only while the texts differ, for at most 400 rounds; rounds after a
     * match just re-read them. The final texts are returned for the caller to assert, so a timeout
     * fails showing the actual list.
     */
    private fun RecyclerView.awaitTexts(id: Int, expected: List<String>): List<String> {
        repeat(400) { if (texts(id) != expected) Thread.sleep(25) }
        return texts(id)
    }

    @Test
    fun `the timeline shows the tracked activities, the filter hides a type, and a deleted activity leaves it`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // The integrations screen's refresh brings the member's trackers; the profile's activities section opens the timeline.
        events.accept(AppEvent.User.Refresh(IntegrationsRefreshKey))
        events.accept(AppEvent.User.Refresh(ClubContracts))
        events.accept(AppEvent.User.ChooseScreen(Screen.ACTIVITIES))
        val timeline = Robolectric.buildActivity(ActivitiesActivity::class.java, nextStartedActivity()).setup().get()
        val list = timeline.requireViewById<RecyclerView>(R.id.activitiesList)
        assertEquals(listOf("Running", "Club visit"), list.awaitTexts(R.id.activityName, listOf("Running", "Club visit")))
        // Running's stats give duration, distance and energy, and the club visit gives the club's
        // name and duration; the parts are separated by three spaces.
        assertEquals(listOf("1 h 2 min 5 s   5.2 km   350 kcal", "City Centre   1 h 0 min"), list.texts(R.id.activityStats))

        shadowOf(timeline).clickMenuItem(R.id.show_activities_filter_action)
        val filterIntent = nextStartedActivity()
        assertEquals(ActivitiesFilterActivity::class.java.name, filterIntent.component?.className)
        val filter = Robolectric.buildActivity(ActivitiesFilterActivity::class.java, filterIntent).setup().get()
        val types = filter.requireViewById<RecyclerView>(R.id.activityTypesList)
        // Waits until the filter lists its types before tapping the first one.
        repeat(400) { if (types.texts(R.id.itemName).isEmpty()) Thread.sleep(25) }
        // Tapping the first type hides running, leaving only the club visit on the still-open
        // timeline.
        types.getChildAt(0).performClick()
        assertEquals(listOf("Club visit"), list.awaitTexts(R.id.activityName, listOf("Club visit")))
        // The menu is rebuilt and the looper idled so the filter icon reflects the active filter.
        timeline.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        val filterIcon = timeline.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.show_activities_filter_action).icon
        assertEquals(R.drawable.ic_filter_dot, shadowOf(filterIcon).createdFromResId)

        // The only row left is the club visit, so its details must show that name.
        list.getChildAt(0).performClick()
        val detailsIntent = nextStartedActivity()
        assertEquals(ActivityDetailsActivity::class.java.name, detailsIntent.component?.className)
        val details = Robolectric.buildActivity(ActivityDetailsActivity::class.java, detailsIntent).setup().get()
        val name = details.requireViewById<TextView>(R.id.activityName)
        // Waits for the details screen to load the name before asserting on it.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (name.text.isEmpty()) Thread.sleep(25) }
        assertEquals("Club visit", name.text.toString())
        details.requireViewById<android.view.View>(R.id.deleteActivityButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (latestDialog()!! as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the deletion returns to the timeline, and by then the delete call is in the
        // server's log.
        assertEquals(ActivitiesActivity::class.java.name, nextStartedActivity().component?.className)
        assertTrue("/Timeline/DeleteTimelineElement" in appServer.server.calls)
        // The timeline's list, still from the first screen, must end empty.
        assertEquals(emptyList<String>(), list.awaitTexts(R.id.activityName, emptyList()))
    }
}
