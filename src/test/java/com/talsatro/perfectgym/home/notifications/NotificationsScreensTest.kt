/*
 * Tests the notifications history and details screens on their own. Each test feeds fixed streams
 * into the app model's output through useAppModelOutput, provides the screen's hub from its model,
 * and reads the views after one idle of the main looper. Events the screens send are collected in
 * appEvents, so a test can check both what is shown and what the taps ask for. setUp fills the
 * AppProviders the screens read, with UTC time and the UK locale, so the relative ages come out
 * fixed.
 */
package com.talsatro.perfectgym.home.notifications

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.NotificationDetailsModelFunction
import app.model.NotificationsHistoryModelRef
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.refresh.NotificationsRefresh
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.home.notifications.details.NotificationDetailsActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TimeSettings
import support.ProviderFactory
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale

/**
 * A plain Application replaces the app's own, so its startup does not run and setUp alone provides
 * what the screens read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsScreensTest {

    /**
     * A single fixed instant for currentTimeOneMinuteS, so every age is measured from midday and
     * never ticks on.
     */
    private val now = Observable.just<Any>(Instant.parse("2024-05-10T12:00:00Z"))
    /**
     * Sent at 9:30, two and a half hours before now. Its last flag differs from the other
     * notification's, and its row shows no unread dot below.
     */
    private val older = DbPushNotification(1, 1, "Pool closed today", "2024-05-10T09:30:00Z", "Pool", false, 0, true)
    /**
     * Sent 30 seconds before now and shown as unread.
     */
    private val newer = DbPushNotification(2, 1, "Yoga moved to 18:00", "2024-05-10T11:59:30Z", "Yoga", false, 0, false)
    /**
     * Collects every event the screens send, in order; the first test compares the whole list.
     */
    private val appEvents = mutableListOf<Any>()

    @Before
    fun setUp() {
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.eventLoggerProvider = { AnalyticsLogger(it) }
    }

    @Test
    fun historyListsTheNotificationsWithTheirAgeAndOpensOneAndMarksAllRead() {
        // The relay holds the list newest first and hands it to the screen as soon as it
        // subscribes; the rows keep that order.
        useAppModelOutput(appModelOutput(mapOf("notificationsS" to BehaviorRelay.createDefault<Any>(listOf(newer, older)), "currentTimeOneMinuteS" to now)), appEvents)
        // The hub is provided before the activity is built, since the screen takes its model when
        // it starts.
        AppProviders.notificationsHistoryHub = ProviderFactory.create(NotificationsHistoryModelRef.INSTANCE)

        val activity = Robolectric.buildActivity(NotificationsHistoryActivity::class.java).setup().get()
        // One idle runs the posted work that binds the streams to the views.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.notificationsList)
        // Children exist only after layout, so the list is measured and laid out before the rows
        // are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Yoga", "Pool"), rows.map { it.requireViewById<TextView>(R.id.notificationTitle).text.toString() })
        // Ages are taken from the fixed now: 30 seconds reads "Just now", and 2 hours 30 minutes
        // rounds down to "2 hours ago".
        assertEquals(listOf("Just now", "2 hours ago"), rows.map { it.requireViewById<TextView>(R.id.notificationSentDate).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.requireViewById<View>(R.id.notificationUnread).visibility })

        // Tapping the second row sends the id of the older notification, 1. The refresh that heads
        // the expected events is the one the screen sends on opening.
        rows[1].performClick()
        activity.requireViewById<View>(R.id.notificationsMarkAllRead).performClick()
        assertEquals(listOf(AppEvent.User.Refresh(NotificationsRefresh), AppEvent.User.Notifications.ChooseNotificationDetails(1),
            AppEvent.User.Notifications.MarkAllNotificationsAsRead), appEvents)
    }

    @Test
    fun detailsShowTheChosenNotification() {
        // The chosen notification arrives wrapped in a ValueHolder, as the details stream carries
        // it.
        useAppModelOutput(appModelOutput(mapOf("selectedNotificationS" to Observable.just<Any>(ValueHolder(older)), "currentTimeOneMinuteS" to now)), appEvents)
        AppProviders.notificationDetailsHub = ProviderFactory.create(NotificationDetailsModelFunction)

        val activity = Robolectric.buildActivity(NotificationDetailsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Pool closed today", activity.requireViewById<TextView>(R.id.notificationContent).text.toString())
        // The same two-and-a-half-hour age as in the history gives the same text.
        assertEquals("2 hours ago", activity.requireViewById<TextView>(R.id.notificationSentDate).text.toString())
    }
}
