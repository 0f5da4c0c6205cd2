/*
 * Checks three rules of the activities screens against their real functions: stat formatting and
 * type naming, the type filter built from a held selection, and the details model's delete and
 * reload commands. The last test wires the details model to hand-fed subjects. It records the
 * state and command streams with test observers, so every emission is kept in order. The
 * assertions then read the latest state or the whole command list.
 */
package com.talsatro.perfectgym.profile.activities

import android.app.Application
import app.model.AppProviders
import app.model.DeleteRequested
import app.model.DetailsRequested
import app.model.activityDetailsModelImpl
import app.model.filterModel
import app.quanovio.formatStat
import app.quanovio.getActivityTypeName
import app.refresh.ClubContracts
import app.support.ApplicationHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.TimelineActivityDetails
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.appModelOutput
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The rules the activities screens rest on: how a stat reads, what the type filter hides, the details' delete and reload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivitiesRulesTest {

    /**
     * Only the type and value vary; every other field is fixed, so each case differs only in what
     * the formatting looks at.
     */
    private fun stat(type: String, value: String) = DbTimelineActivityStat(1, 1, false, 1, type, value, "Int")

    @Test
    fun `a duration shows hours and seconds only when there are any, and a stat of an unlisted type shows nowhere`() {
        // Set before any formatting call so the strings are built under US locale and with a real
        // application.
        AppProviders.provideLocale = { Locale.US }
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        assertEquals("2 min", stat("Duration", "120").formatStat(UnitSystem.METRIC))
        // 3609 s is 3600 + 9, so it reads one hour, zero minutes and nine seconds; the minutes
        // part stays even at 0. The 120 s above has no hour or second part and reads just 2 min.
        assertEquals("1 h 0 min 9 s", stat("Duration", "3609").formatStat(UnitSystem.METRIC))
        assertEquals("Distance", stat("Distance", "5200").getActivityTypeName())
        // ClassName is not a type that gets shown, so both its formatted value and its type name
        // come back null.
        assertNull(stat("ClassName", "Yoga").formatStat(UnitSystem.METRIC))
        assertNull(stat("ClassName", "Yoga").getActivityTypeName())
    }

    @Test
    fun `without a chosen filter every type is ticked, and a choice ticks only its types`() {
        // A holder with null means no filter was ever chosen, which is not the same as an empty
        // choice (see the last assertion).
        val all = filterModel(ValueHolder(null))
        // Compared as ordered lists, so the ticked rows must come out in the order of
        // SUPPORTED_ACTIVITIES.
        assertEquals(ActivityType.SUPPORTED_ACTIVITIES, all.items.filter { it.isSelected }.map { it.type.value })
        assertEquals(false, all.hasFilters)
        val chosen = filterModel(ValueHolder(listOf("Running", "DailyActivity")))
        assertEquals(listOf("Running", "DailyActivity"), chosen.items.filter { it.isSelected }.map { it.type.value })
        assertEquals(true, chosen.hasFilters)
        // An empty list is a choice made, so it still counts as a filter.
        assertEquals(true, filterModel(ValueHolder(emptyList<String>())).hasFilters)
    }

    @Test
    fun `a confirmed delete is pending until the next event and opens the timeline once done, and a reload waits for a shown activity`() {
        // Starts with an empty selection, so no activity is shown when the first events arrive.
        val selected = BehaviorSubject.createDefault<Any>(ValueHolder(null))
        val deletedIds = PublishSubject.create<Any>()
        val appModel = appModelOutput(mapOf(
            "activities.selectedActivityS" to selected, "activities.deleteActivityIdS" to deletedIds,
            "currentTimeTenMinutesS" to Observable.just(0L), "isBusyS" to Observable.just(false), "unitsS" to Observable.just(Units())))
        val events = PublishSubject.create<AppEvent>()
        // The model returns its state stream and command stream as a pair; both are subscribed
        // right away so no emission is missed.
        val (stateS, commandS) = activityDetailsModelImpl(appModel, events)
        val states = stateS.test()
        val commands = commandS.test()

        // With nothing shown, this request yields no Refresh, which is why only one Refresh
        // appears in the commands below.
        events.onNext(DetailsRequested(ClubContracts))
        events.onNext(DeleteRequested)
        // A delete request only marks the delete as pending in the state.
        assertEquals(true, states.values().last().isDeletePending)
        selected.onNext(ValueHolder(TimelineActivityWithStats(TimelineActivityDetails(7, "Running", "Runner", "", "", "2026-01-01T07:30:00Z"), emptyList())))
        events.onNext(DetailsRequested(ClubContracts))
        // The next event clears the pending mark; here it is a details request that now has
        // activity 7 to refresh.
        assertEquals(false, states.values().last().isDeletePending)
        // Reporting id 7 as deleted finishes the delete; the last command below is the move to the
        // activities screen.
        deletedIds.onNext(7L)

        // Order matters: first the delete, then the one reload from the request made while
        // activity 7 was shown, then the screen change.
        assertEquals(listOf(AppEvent.User.Activities.Delete, AppEvent.User.Refresh(ClubContracts), AppEvent.User.ChooseScreen(Screen.ACTIVITIES)),
            commands.values())
    }
}
