/*
 * Runs the whole app from login to the perfect score screen against the server behind
 * AppServerRule. The screen is opened by sending a ChooseScreen event to the startup model and
 * building the activity from the intent that event started. The server's values arrive
 * asynchronously, so each shown value is waited for before it is checked. Tapping the terms link
 * ends in a view intent for the server's terms page, which the next started activity carries.
 */
package com.talsatro.perfectgym.profile

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreActivity
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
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
 * From the app's start against the server stand-in (perfect score): the member's points this month and
 * level show, and the terms link opens the server's terms page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PerfectScoreFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the perfect score shows the member's points and level, the levels, and its terms link opens the terms page`() {
        logInToHome()
        val application = RuntimeEnvironment.getApplication() as PerfectGymApplication
        // Choosing the screen starts the perfect score activity; nextStartedActivity hands back
        // that intent so the screen is built as the app launched it.
        application.startupViewModel.eventS.accept(AppEvent.User.ChooseScreen(Screen.PERFECT_SCORE))
        val screen = Robolectric.buildActivity(PerfectScoreActivity::class.java, nextStartedActivity()).setup().get()
        fun text(id: Int) = screen.requireViewById<TextView>(id).text.toString()
        // The stand-in's 50 points this month, in the level the member holds since the month's start.
        waitFor { text(R.id.perfectScoreCurrentMonthPoints) == "50" }
        assertEquals("in level Green", text(R.id.perfectScoreMonthPointsDescription))
        // The levels tab lists every level, the first one first.
        val levels = screen.requireViewById<LinearLayout>(R.id.perfectScoreLevelsList)
        // One row per PerfectScoreLevelType entry, so adding a level changes this count.
        assertEquals(PerfectScoreLevelType.entries.size, levels.childCount)
        assertEquals("Green", levels.getChildAt(0).requireViewById<TextView>(R.id.perfectScoreLevelItemName).text.toString())

        // The terms link shows once the server gave it.
        val terms = screen.requireViewById<View>(R.id.checkAwardsBtn)
        // Waiting for visibility keeps the click from running before the server's link has reached
        // the screen.
        waitFor { terms.visibility == View.VISIBLE }
        terms.performClick()
        val page = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page opened is the server's base URL with PerfectScore/Terms appended, so the link
        // came from this server.
        assertEquals("${appServer.server.baseUrl}PerfectScore/Terms", page.dataString)
    }
}
