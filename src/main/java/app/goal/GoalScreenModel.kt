/*
 * Builds the goal screen's state stream and its outgoing event stream from the app model and the
 * view's events. The goal stream is shared with replay(1).refCount(), so the state path and the
 * end-goal path read the same latest value from a single upstream subscription. The state combines
 * the goal, the busy flag and the units, and the texts are formatted in those units. The returned
 * pair holds the states first and the app events second.
 */
package app.goal

import app.mapping.AppModelOutput
import app.support.GoalFormatter
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.Goal
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.Units
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * The goal screen: the goal in progress with its target and latest progress in the member's
 * units. Ending it sends the goal's end; setting a new one opens the goal wizard.
 */
fun goalScreenModel(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // Each goal emission is unwrapped by goalWithProgressesOf and wrapped in a holder, so that "no
    // goal" is still a value that combineLatest can use.
    val goalS = appModel.goals.goalS.map { ValueHolder(goalWithProgressesOf(it)) }.replay(1).refCount()
    // startWith(false) lets combineLatest emit before any goal change starts, and only an exact
    // true counts as busy, so null gives false.
    val busyS = appModel.goals.goalInProgressS.map { it == true }.startWith(false)
    val stateS = Observable.combineLatest(goalS, busyS, appModel.unitsS, Function3 { holder: ValueHolder<GoalWithProgresses?>, busy: Boolean, units: Any ->
        // The stored goal is the latest one: once ended it is no longer the goal in progress.
        val goal = holder.value?.goal?.takeIf { it.status == GoalStatus.Active }
        // Takes the progress with the highest iteration: iterations 1, 3 and 2 pick 3. No
        // progresses give 0.
        val progress = holder.value?.progresses?.maxByOrNull { it.iteration }?.activityValue ?: 0
        GoalScreenState(
            goal,
            goal?.let { GoalFormatter.formatGoalCount(it.targetActivityGoal, it.activityType, it.targetValue, units as Units) },
            goal?.let { GoalFormatter.formatGoalCount(it.targetActivityGoal, it.activityType, progress, units as Units) },
            busy
        )
    })
    // The goal id is read when the tap happens, and the filter drops a tap that comes while no
    // goal is held.
    val endS = events.ofType(EndGoalClicked::class.java)
        .withLatestFrom(goalS, BiFunction { _: EndGoalClicked, holder: ValueHolder<GoalWithProgresses?> -> ValueHolder(holder.value?.goal?.id) })
        .filter { it.value != null }
        .map { AppEvent.User.Goal.End(it.value!!) }
    val wizardS = events.ofType(SetGoalClicked::class.java).map { AppEvent.User.ChooseScreen(Screen.GOAL_WIZARD) }
    return Pair(stateS, Observable.merge(endS, wizardS))
}

/**
 * Unwraps recursively. A holder of a list of goals yields the list's first goal with an empty
 * progress list, while an empty list or any other type gives null.
 */
private fun goalWithProgressesOf(value: Any?): GoalWithProgresses? = when (value) {
    is ValueHolder<*> -> goalWithProgressesOf(value.value)
    is List<*> -> goalWithProgressesOf(value.firstOrNull())
    is GoalWithProgresses -> value
    is Goal -> GoalWithProgresses(value, emptyList())
    else -> null
}
