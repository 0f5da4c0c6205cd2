package com.talsatro.perfectgym.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.logInToHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** From the app's start against the server stand-in: home's rating tile asks for the member's unrated class. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeClassesFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `home shows the rating tile with the member's unrated visit of yesterday`() {
        logInToHome()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tile = home.requireViewById<View>(R.id.homeClassesRating)
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (tile.visibility != View.VISIBLE) Thread.sleep(25) }
        assertEquals(View.VISIBLE, tile.visibility)
        assertEquals("1 class is waiting for your opinion", home.requireViewById<TextView>(R.id.classesWaitingForOpinionText).text.toString())
        assertTrue(home.requireViewById<TextView>(R.id.lastTraining).text.endsWith(", City Centre"))
    }
}
