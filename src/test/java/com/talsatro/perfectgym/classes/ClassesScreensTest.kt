package com.talsatro.perfectgym.classes

import android.app.Application
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mapping.AppModelOutput
import app.model.AppProviders
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.reminders.ui.ClassReminderItem
import app.reminders.ui.Event
import app.reminders.ui.PeriodSelected
import app.reminders.ui.State
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.ClassReminderPeriod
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
    private val appEvents = mutableListOf<Any>()

    @Before
    fun theApplicationsPart() {
        useAppModelOutput(appModelOutput(emptyMap()), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideEventLogger = { AnalyticsLogger(it) }
    }

    /** A screen model that shows [state] and hands each screen event on as its app event. */
    private fun showing(state: Any) = ProviderFactory.create { _: AppModelOutput, events: Observable<Any> ->
        Pair(Observable.just(state), events)
    }

    @Test
    fun reminderSettingsListThePeriodsTickTheChosenOneAndSendTheTappedPeriodAndSave() {
        AppProviders.classReminderSettings = showing(State(listOf(
            ClassReminderItem(ClassReminderPeriod.NONE, false),
            ClassReminderItem(ClassReminderPeriod.QUARTER, true),
            ClassReminderItem(ClassReminderPeriod.TWO_HOURS, false)
        ), false, false))

        val activity = Robolectric.buildActivity(ClassReminderSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.remindersRecycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("No reminder", "15 minutes before", "2 hours before"),
            rows.map { it.requireViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf(false, true, false), rows.map { it.requireViewById<CheckBox>(R.id.checkBox).isChecked })

        rows[2].performClick()
        activity.requireViewById<TextView>(R.id.reminderSettingsSaveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PeriodSelected(ClassReminderPeriod.TWO_HOURS), Event.SaveChanges), appEvents)
    }
}
