/*
 * Follows notifications from home into their history and details against the test server. Home's
 * counter must reach two new notifications. Tapping the bell starts the history, built from the
 * intent the tap produced, and its rows are read after idling and a forced layout. Opening the
 * first row builds the details from the next started intent. The history's unread dots are then
 * checked as that notification is read and after mark-all, each with bounded polling.
 */
package com.talsatro.perfectgym.home.notifications

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.home.notifications.details.NotificationDetailsActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** From the app's start against the server stand-in: the member's notifications, one opened and read, then all marked read. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationsFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the history lists the notifications, an opened one is read and mark-all reads the rest`() {
        logInToHome()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val counter = home.requireViewById<TextView>(R.id.newNotificationsCounter)
        // Up to 400 rounds of 25 ms; the looper is idled each round so that results posted to the
        // main thread are applied to the counter.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (counter.text.toString() != "2") Thread.sleep(25) }
        assertEquals("2", counter.text.toString())
        home.requireViewById<View>(R.id.notificationsButton).performClick()
        // The history is built from the intent the click started, as the system would launch it.
        val history = Robolectric.buildActivity(NotificationsHistoryActivity::class.java, nextStartedActivity()).setup().get()
        val list = history.requireViewById<RecyclerView>(R.id.notificationsList)
        // Each call idles the looper and lays the list out again in 1000 by 2000, because rows are
        // attached only during layout and the data may have changed since the last read.
        fun rows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Returns one dot visibility per row in display order; for example [GONE, VISIBLE] once
        // only the first notification is read.
        fun unread() = rows().map { it.requireViewById<View>(R.id.notificationUnread).visibility }
        // rows() idles the looper itself, so these waits need no separate idle.
        repeat(400) { if (rows().size != 2) Thread.sleep(25) }
        // Oldest first, as the history's query orders them.
        assertEquals(listOf("Welcome", "Pool"), rows().map { it.requireViewById<TextView>(R.id.notificationTitle).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), unread())

        rows()[0].performClick()
        // The details are built from the intent that the row click started.
        val details = Robolectric.buildActivity(NotificationDetailsActivity::class.java, nextStartedActivity()).setup().get()
        val content = details.requireViewById<TextView>(R.id.notificationContent)
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (content.text.isEmpty()) Thread.sleep(25) }
        assertEquals("Welcome to the club, Alex!", content.text.toString())
        // The history stays alive behind the details, so its rows are re-read until the opened
        // notification's dot hides while the other stays.
        repeat(400) { if (unread() != listOf(View.GONE, View.VISIBLE)) Thread.sleep(25) }
        assertEquals(listOf(View.GONE, View.VISIBLE), unread())

        history.requireViewById<View>(R.id.notificationsMarkAllRead).performClick()
        // Mark-all must hide both dots.
        repeat(400) { if (unread() != listOf(View.GONE, View.GONE)) Thread.sleep(25) }
        assertEquals(listOf(View.GONE, View.GONE), unread())
    }
}
