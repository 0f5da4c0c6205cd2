/*
 * Draws the goal screen and sends its taps. accept() takes a GoalScreenState, or null, and sets
 * each view's text and visibility from it. The two buttons' throttled taps go out on eventS as
 * EndGoalClicked and SetGoalClicked. A null state means nothing has loaded yet, so only the loader
 * shows. A state with no goal shows the empty text and the set button. A state with a goal shows
 * its name, target and progress, and the end button. Views are looked up by id each time they are
 * used rather than held in fields.
 */
package app.goal

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.StateEventHub
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.inflate2
import app.trainer3.setTextOrHide
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.Goal
import events.EventSubject
import io.reactivex.Observable

/**
 * The member's current goal with its target and progress; the member ends it or sets a new one.
 */
class GoalScreenLayout(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {
    /**
     * The screen's outgoing events are pushed here by the merged button streams set up in init.
     */
    override val eventS = EventSubject<Any>()

    /**
     * The !! turns a missing id into a NullPointerException at the first lookup, not a silent
     * null.
     */
    private fun <T : View> find(id: Int): T = ViewFinder.findChildViewById(this, id)!!

    init {
        // The layout must be inflated first, because every find below depends on its views being
        // attached to this layout.
        inflate2(R.layout.goal_screen, true)
        toolbar.setTitleRes(R.string.android_goal_title)
        Observable.merge(
            find<Button>(R.id.goalEndButton).throttledClicks().map { EndGoalClicked },
            find<Button>(R.id.goalSetButton).throttledClicks().map { SetGoalClicked }
        ).subscribeWith(eventS)
    }

    val toolbar: Toolbar get() = find(R.id.toolbar)

    override fun accept(message: Any?) {
        val state = message as GoalScreenState?
        val goal = state?.goal
        find<TextView>(R.id.goalName).setTextOrHide(goal?.name)
        find<TextView>(R.id.goalTarget).setTextOrHide(goal?.let { state.targetText })
        find<TextView>(R.id.goalProgress).setTextOrHide(goal?.let { state.progressText })
        // The empty text needs a loaded state with no goal, so it stays hidden while the state is
        // still null.
        find<TextView>(R.id.goalEmpty).visibility = if (state != null && goal == null) View.VISIBLE else View.GONE
        find<Button>(R.id.goalEndButton).visibility = if (goal != null) View.VISIBLE else View.GONE
        find<Button>(R.id.goalSetButton).visibility = if (state != null && goal == null) View.VISIBLE else View.GONE
        // The loader also shows while isBusy is true, on top of whatever the goal views show at
        // that moment.
        find<View>(R.id.loader).visibility = if (state == null || state.isBusy) View.VISIBLE else View.GONE
    }
}

/**
 * The current goal (null when none is in progress), its target and progress as texts, and whether
 * a goal change is being sent.
 */
data class GoalScreenState(val goal: Goal?, val targetText: String?, val progressText: String?, val isBusy: Boolean)

object EndGoalClicked

object SetGoalClicked
