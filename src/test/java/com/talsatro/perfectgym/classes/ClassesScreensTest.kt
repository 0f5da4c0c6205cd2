/*
 * Opens two classes screens and one URL helper against model outputs the test sets. Each screen
 * test gives useAppModelOutput a map of named streams and installs the screen's model in
 * AppProviders. It then builds the activity, lays out its RecyclerView, and checks the rendered
 * rows and the events gathered in appEvents. The @Before method sets the application, locale,
 * translator and event logger that every screen reads, so a test only adds its own model provider.
 * The last test calls ActivityUtils.openUrl with no activity at all, and checks which way a URL is
 * opened depending on whether an installed app resolves it.
 */
package com.talsatro.perfectgym.classes

import android.app.Application
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.appModelOutput
import app.model.useAppModelOutput
import androidx.appcompat.app.AlertDialog
import app.model.ClassReminderSettingsModelFunction
import app.model.ClassesParticipantsModelRef
import app.support.ActivityUtils
import inject.LazyProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.talsatro.perfectgym.classes.details.participants.ClassesParticipantsActivity
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import org.robolectric.shadows.ShadowDialog
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.profile.settings.reminders.ClassReminderSettingsActivity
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
import support.ProviderFactory
import java.util.Locale

/**
 * The classes part's screens, each opened as its activity on a screen model set by the test: what
 * the state shows, and which event a tap sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassesScreensTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list,
     * filled in the order the screen sends its events.
     */
    private val appEvents = mutableListOf<Any>()

    @Before
    fun theApplicationsPart() {
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        // The asserted texts are expected in the UK locale set here.
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideEventLogger = { AnalyticsLogger(it) }
    }

    @Test
    fun reminderSettingsTickTheStoredPeriodSaveTheTappedOneAndAskForExactAlarms() {
        // The stored period is 15, which matches row index 4, "15 minutes before"; the eight flags
        // after the leading 1 are expected unchanged in the update event below.
        val stored = DbAccountNotificationsSettings(1, true, true, false, false, false, true, true, true, 15, 0, false)
        // isAlarmPermissionGrantedS is false, which is what leads saving on to the dialog asking
        // for exact alarms.
        useAppModelOutput(appModelOutput(mapOf(
            "notificationsSettingsS" to Observable.just(ValueHolder(stored)),
            "isAlarmPermissionGrantedS" to Observable.just(false)
        )), appEvents)
        AppProviders.classReminderSettings = ProviderFactory.create(ClassReminderSettingsModelFunction)

        val activity = Robolectric.buildActivity(ClassReminderSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.remindersRecycler)
        // Laid out 2000 pixels tall so that all nine reminder rows exist as children, not only the
        // first few.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("No reminder", "At the start of the class", "5 minutes before", "10 minutes before", "15 minutes before",
            "1 hour before", "2 hours before", "1 day before", "2 days before"),
            rows.map { it.requireViewById<TextView>(R.id.title).text.toString() })
        // Only the stored period's row is ticked, at index 4.
        assertEquals(4, rows.indexOfFirst { it.requireViewById<CheckBox>(R.id.checkBox).isChecked })

        // Row 6 is "2 hours before"; saving sends it as 120 minutes (2 × 60) in place of the
        // stored 15, with the other flags as stored.
        rows[6].performClick()
        activity.requireViewById<TextView>(R.id.reminderSettingsSaveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AppEvent.User.Settings.UpdateNotifications(
            AccountNotificationsSettings(true, true, false, false, false, true, true, true, 120))), appEvents)

        (ShadowDialog.getLatestDialog() as AlertDialog).requireViewById<TextView>(R.id.confirmButton).performClick()
        // Saving opens a dialog, and its confirm button sends ShowAlarmSettings and closes the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppEvent.User.ShowAlarmSettings, appEvents.last())
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun participantsOfTheChosenClassShowWithTheBookingsNotListedAndAnInstagramTapOpensTheProfile() {
        // Class 7 has 3 spots taken against a limit of 10; the participants map below is keyed by
        // class id, and only the entry under 7 belongs to this class.
        val yoga = FullQuanoVio(7, "2026-12-14T10:00:00", "2026-12-14T11:00:00", 3, 10, 0, null, null, null, null, 1, 0.0, 0,
            "Centre", "Yoga", null, null, 2, true, null, null, false)
        // Local helper that fixes every field except the id, the name, the class id and the
        // Instagram link.
        fun participant(id: Long, name: String, classId: Long, instagram: String?) =
            DbClassesParticipant(id, 0, false, name, null, null, false, false, classId, instagram)
        useAppModelOutput(appModelOutput(mapOf(
            "selectedClassS" to Observable.just(ValueHolder(FullQuanoVioWithBookings(yoga, emptyList()))),
            "selectedClassesParticipantsS" to Observable.just(mapOf(
                7L to listOf(participant(1, "Ann", 7, "https://instagram.com/ann")), 8L to listOf(participant(2, "Bob", 8, null)))),
            "busyState" to Observable.just(false)
        )), appEvents)
        // This screen's provider is built from ClassesParticipantsModelRef.INSTANCE rather than
        // from a model function.
        AppProviders.classesParticipants = ProviderFactory.create(ClassesParticipantsModelRef.INSTANCE)

        val activity = Robolectric.buildActivity(ClassesParticipantsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.classesParticipantsRecycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The participant listed under class 8 does not appear, and the taken spots not listed by
        // name are summed into one row: 3 taken − 1 shown = "2 more participants".
        assertEquals(listOf("Ann", "2 more participants"), rows.map { it.requireViewById<TextView>(R.id.classesParticipantName).text.toString() })

        // The Instagram button sends the participant's link unchanged as the event.
        rows[0].requireViewById<View>(R.id.instagramButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AppEvent.User.Classes.ShowInstagramProfile("https://instagram.com/ann")), appEvents)
    }

    @Test
    fun aProfileOpensInTheInstagramAppWhenItIsInstalledAndElseInTheBrowser() {
        // openUrl is called on the application itself; no screen is built for this test.
        val app = RuntimeEnvironment.getApplication()
        val browsed = mutableListOf<String>()
        // The provider records each URL handed to the browser, so opening in the browser shows up
        // as an entry in browsed.
        AppProviders.provideBrowser = LazyProvider { { url: String -> browsed += url } }
        ActivityUtils.openUrl(app, "https://instagram.com/ann")
        // Nothing resolves the Instagram package yet, so the first URL goes to the browser.
        assertEquals(listOf("https://instagram.com/ann"), browsed)

        val instagram = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/bob")).setPackage("com.instagram.android")
        // Registering a resolve target for exactly this intent makes the package manager report
        // the app as installed for this URL.
        shadowOf(app.packageManager).addResolveInfoForIntent(instagram, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.instagram.android"; name = "Profile" }
        })
        ActivityUtils.openUrl(app, "https://instagram.com/bob")
        // browsed is unchanged: the second URL was started as an activity addressed to the app's
        // package instead.
        assertEquals(listOf("https://instagram.com/ann"), browsed)
        assertEquals("com.instagram.android", shadowOf(app).nextStartedActivity.`package`)
    }
}
