/*
 * Walks the goal wizard under Robolectric; the toolbar title tells which step is showing. open
 * builds the screen over a ScreenHub that runs goalWizardModel on canned streams, with imperial
 * units and no goal in progress. The hub records the events the screen sends. Every tap is
 * followed by draining the main looper, so the next step is drawn before asserting. A goal is sent
 * only when the form is complete; otherwise the form shows errors and nothing is recorded.
 */
package com.talsatro.perfectgym.profile.goal

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.goalWizardModel
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.entitiesendpoint.requests.CreateGoalParam
import com.talsatro.perfectgym.profile.ScreenHub
import com.talsatro.perfectgym.profile.appModelOutput
import com.talsatro.perfectgym.profile.goal.wizard.GoalWizardActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The goal wizard (job 34): type, activity, tracking service, name and target, then the goal is set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalWizardTest {

    /**
     * Returns the hub with the activity so tests can read what was sent.
     */
    private fun open(services: List<TrackingServiceWithConfigurations>): Pair<GoalWizardActivity, ScreenHub> {
        val hub = ScreenHub(::goalWizardModel, appModelOutput(mapOf(
            "goals.trackingServicesS" to Observable.just(services),
            "goals.goalInProgressS" to Observable.just(false),
            "unitsS" to Observable.just(Units(UnitSystem.IMPERIAL))
        )))
        // The wizard gets its model from the hub's factory, which is how the events it sends reach
        // hub.sent.
        AppProviders.goalWizard = hub.factory
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        val activity = Robolectric.buildActivity(GoalWizardActivity::class.java).setup().get()
        idle()
        return activity to hub
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Rows only exist as children once the list is measured and laid out, and the 4000 px height
     * lets every row be bound. Each row must be a TextView, and a text with no matching row makes
     * first throw.
     */
    private fun tapRow(activity: GoalWizardActivity, recycler: Int, text: String) {
        val list = activity.requireViewById<RecyclerView>(recycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == text }.performClick()
        idle()
    }

    /**
     * The title shows which wizard step is on screen.
     */
    private fun title(activity: GoalWizardActivity) = activity.requireViewById<Toolbar>(R.id.toolbar).title.toString()

    @Test
    fun theWizardSetsADistanceGoalInTheMembersUnitsWithTheChosenTracker() {
        val runner = TrackingService(3, "Runner", "Imports your runs", "OAuth2", null, null, "#FF2E7D32", "", "", true, 9)
        // One tracker whose configuration tracks Running with the flag on, so the details step can
        // offer it.
        val (activity, hub) = open(listOf(TrackingServiceWithConfigurations(runner, listOf(ActivityConfiguration(5, 3, DbGoalActivityType.Running, true)))))
        assertEquals("Choose a goal", title(activity))

        tapRow(activity, R.id.goalTypeRecycler, "Distance")
        assertEquals("Choose an activity", title(activity))
        tapRow(activity, R.id.activityTypeRecycler, "Running")
        assertEquals("Goal details", title(activity))
        // The imperial units from the streams show the target in miles.
        assertEquals("mi", activity.requireViewById<TextView>(R.id.goalTargetUnit).text.toString())
        val services = activity.requireViewById<LinearLayout>(R.id.goalTrackingServices)
        services.getChildAt(0).performClick()
        idle()
        // Read again after the tap, so the check sees the tracker row as it is after the
        // selection.
        assertEquals(true, activity.requireViewById<LinearLayout>(R.id.goalTrackingServices).getChildAt(0).isSelected)

        activity.requireViewById<EditText>(R.id.goalNameInput).setText("Run more")
        activity.requireViewById<EditText>(R.id.goalTargetInput).setText("5")
        activity.requireViewById<View>(R.id.goalWizardSetGoalButton).performClick()
        idle()
        // The 5 mi target is sent in metres: 5 × 1609.344 = 8046.72, sent as 8047. The goal type
        // and activity go by name, and the tracker by its id 3.
        assertEquals(listOf(AppEvent.User.Goal.Create(CreateGoalParam("Run more", "Distance", 8047, "Running", 3))), hub.sent)
        // After sending, the wizard starts again from the first step.
        assertEquals("Choose a goal", title(activity))
    }

    /**
     * Closing the dialog returns the wizard to its first step with the dialog hidden.
     */
    private fun closeDialog(activity: GoalWizardActivity) {
        Thread.sleep(350) // the dialog's close taps pass once in 300 ms
        activity.requireViewById<View>(R.id.fullscreenDialogCloseIcon).performClick()
        idle()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.goalWizardDialog).visibility)
        assertEquals("Choose a goal", title(activity))
    }

    @Test
    fun untrackedGoalsOpenTheDialogAndAnIncompleteGoalShowsItsErrors() {
        val runner = TrackingService(3, "Runner", "Imports your runs", "OAuth2", null, null, "#FF2E7D32", "", "", true, 9)
        // Same tracker, but its Running configuration has the flag off.
        val (activity, hub) = open(listOf(TrackingServiceWithConfigurations(runner, listOf(ActivityConfiguration(5, 3, DbGoalActivityType.Running, false)))))
        // Both dialogs reuse one title view, so it is read again after each one.
        val dialogTitle = activity.requireViewById<TextView>(R.id.fullscreenDialogTitle)
        // No tracker counts daily activity: the dialog says none is connected.
        tapRow(activity, R.id.goalTypeRecycler, "Steps")
        // No tracker covers steps here, so the dialog opens instead of a next step.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.goalWizardDialog).visibility)
        assertEquals("No tracking service connected", dialogTitle.text.toString())
        closeDialog(activity)
        // The tracker has runs, but turned off: the dialog names the activity and the tracker.
        tapRow(activity, R.id.goalTypeRecycler, "Distance")
        tapRow(activity, R.id.activityTypeRecycler, "Running")
        // The dialog names the activity in its title and the tracker below it.
        assertEquals("Turn on tracking of Running with", dialogTitle.text.toString())
        assertEquals("Runner", activity.requireViewById<TextView>(R.id.trackingServiceName).text.toString())
        closeDialog(activity)

        // Club visits need no tracker to reach the details step, but a goal without one is not set.
        tapRow(activity, R.id.goalTypeRecycler, "Club visits")
        // Club visits go straight from the type to the details, skipping the activity step.
        assertEquals("Goal details", title(activity))
        // Sent with name, target and tracker all left empty.
        activity.requireViewById<View>(R.id.goalWizardSetGoalButton).performClick()
        idle()
        // Each missing field shows its own error at once, and no event is sent.
        assertEquals("Give the goal a name", activity.requireViewById<EditText>(R.id.goalNameInput).error.toString())
        assertEquals("Enter a target above 0", activity.requireViewById<EditText>(R.id.goalTargetInput).error.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.goalTrackingServiceError).visibility)
        assertEquals(emptyList<Any>(), hub.sent)
    }
}
