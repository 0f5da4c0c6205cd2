/*
 * Runs the goal screen model directly, without any activity, on a fixed goal with two progress
 * entries and imperial units, and reads the first state it emits. The locale and application
 * providers are set before each test, so number formatting uses a fixed US locale.
 */
package com.talsatro.perfectgym.profile

import android.app.Application
import app.goal.GoalScreenState
import app.goal.goalScreenModel
import app.model.AppProviders
import app.support.ApplicationHolder
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.Goal
import com.talsatro.perfectgym.data.GoalPeriod
import com.talsatro.perfectgym.data.GoalProgress
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The goal progress the goal screen shows: the latest iteration's value, in the member's units. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalRulesTest {

    @Before
    fun theApplicationsPart() {
        AppProviders.provideLocale = { Locale.US }
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theProgressShownIsTheLatestIterationsValueInTheMembersUnits() {
        val goal = Goal(7, "Run more", GoalStatus.Active, DbTargetActivityGoal.Distance, GoalPeriod.Weekly,
            DbGoalActivityType.Running, 20000, "2026-12-01", null, null, null)
        val appModel = appModelOutput(mapOf(
            "goals.goalS" to Observable.just(GoalWithProgresses(goal, listOf(GoalProgress(2, 3000), GoalProgress(1, 5000)))),
            "unitsS" to Observable.just(Units(UnitSystem.IMPERIAL))
        ))
        // The events input never emits, so the state comes only from the app model; first picks
        // the state stream out of the returned pair and blockingFirst waits for its first state.
        val state = goalScreenModel(appModel, Observable.never()).first.blockingFirst() as GoalScreenState
        // Read as metres, 3000 is about 1.86 mi and shows as 1.9 mi, while the other entry's 5000
        // would be about 3.1 mi, so the value shown is the entry listed first; the 20000 target,
        // about 12.4 mi, shows as a whole 12 mi.
        assertEquals("1.9 mi", state.progressText)
        assertEquals("12 mi", state.targetText)
    }
}
