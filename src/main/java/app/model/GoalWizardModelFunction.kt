/*
 * Keeps the wizard's draft GoalData in a BehaviorRelay. Choices, dismissal, set goal and, after a
 * created goal, ConsumerAction all write to it. The state combines that draft with the tracking
 * services, units, input errors and the in-progress flag. createGoalParamOf turns a finished draft
 * into the server request, converting distance targets to metres.
 */
package app.model

import app.goal2.ActionMapper
import app.goal2.Callback
import app.goal2.DismissDialog
import app.goal2.GoalData
import app.goal2.ProfileInputs
import app.goal2.SetGoal
import app.mapping.AppModelOutput
import app.mapping.ConsumerAction
import app.mapping.TripleMapFunction
import app.shared.SharedFunctions
import app.support.publishLatest
import com.jakewharton.rxrelay2.BehaviorRelay
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.GoalType
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.entitiesendpoint.requests.CreateGoalParam
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import kotlin.math.roundToInt

/**
 * The goal wizard: a goal type, for a distance goal its activity, the tracking service that counts
 * it, then its name and target. Each choice changes the wizard's GoalData (TripleMapFunction's goal
 * case), closing the dialog starts over, and "set goal" takes the typed name and target: a complete
 * goal (ActionMapper 1) goes to the app model as AppEvent.User.Goal.Create and the wizard starts
 * over (ConsumerAction 1); an incomplete one shows its input errors. The state is app.goal2.State,
 * made by SharedFunctions' five-value combiner.
 */
@Suppress("UNCHECKED_CAST")
fun goalWizardModel(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // The relay starts with an empty GoalData, so the state and every withLatestFrom have a draft
    // from the start, and each write replaces the whole draft.
    val goalDataS = BehaviorRelay.createDefault(GoalData())
    val trackingServicesS = appModel.goals.trackingServicesS as Observable<Any>
    val unitsS = appModel.unitsS as Observable<Any>
    // A Callback that arrives before trackingServicesS has emitted is dropped, since
    // withLatestFrom needs a value from every other source.
    events.ofType(Callback::class.java)
        .withLatestFrom(goalDataS, trackingServicesS, Function3 { event: Callback, data: GoalData, services: Any ->
            TripleMapFunction(7)(event, data, services) as GoalData
        })
        .subscribe(goalDataS)
    events.ofType(DismissDialog::class.java).map { GoalData() }.subscribe(goalDataS)
    // A target that is not a whole number becomes null: "10" gives 10, while "5k" or "" gives
    // null.
    val setGoalS = events.ofType(SetGoal::class.java)
        .withLatestFrom(goalDataS, BiFunction { set: SetGoal, data: GoalData -> data.copy(name = set.name, targetValue = set.target.toIntOrNull()) })
        .publishLatest()
    // Writes the typed name and target into the draft, so they stay even when the goal is
    // incomplete.
    setGoalS.subscribe(goalDataS)
    // Each flag marks a missing piece: a blank name, a target of 0 or below (null counts as 0), or
    // no tracking service. The start value shows no errors.
    val errorsS = setGoalS
        .map { ProfileInputs(it.name.isNullOrBlank(), (it.targetValue ?: 0) <= 0, it.trackingServiceId == null) }
        .startWith(ProfileInputs())
    // Only a complete draft reaches the app model, and a SetGoal before unitsS has emitted
    // produces no Create.
    val createS = setGoalS.filter { ActionMapper(1)(it) as Boolean }
        .withLatestFrom(unitsS, BiFunction { data: GoalData, units: Any -> AppEvent.User.Goal.Create(createGoalParamOf(data, units as Units)) })
        .publishLatest()
    createS.subscribe(ConsumerAction(goalDataS as Consumer<Any>, 1))
    // The state waits for trackingServicesS, unitsS and goalInProgressS, because the relay and
    // errorsS already hold values.
    val stateS = Observable.combineLatest(goalDataS, trackingServicesS, unitsS, errorsS,
        appModel.goals.goalInProgressS as Observable<Any>, SharedFunctions.defaultInstance)
    return Pair(stateS, createS)
}

/**
 * A complete goal as the server takes it: its type's unit, the activity that counts (daily activity
 * for steps and calories), and a distance in metres (typed in miles or kilometres, by the member's
 * units).
 */
fun createGoalParamOf(data: GoalData, units: Units): CreateGoalParam {
    // A type, target and name are required here, and a null in any of them throws.
    val type = data.type!!
    val activityType = when (type) {
        GoalType.STEPS, GoalType.CALORIES -> ActivityType.DAILY_ACTIVITIES
        GoalType.CLUB_VISIT -> ActivityType.CLUB_VISIT
        GoalType.DISTANCE -> data.activityType
    }
    val target = data.targetValue!!
    val targetValue = when {
        type != GoalType.DISTANCE -> target
        // Example: 5 miles gives 5 × 1609.344 = 8046.72, rounded to 8047 metres, while 5 km gives
        // 5000.
        units.length == UnitSystem.IMPERIAL -> (target * 1609.344).roundToInt()
        else -> target * 1000
    }
    return CreateGoalParam(data.name!!, type.value, targetValue, activityType?.value, data.trackingServiceId)
}
