/*
 * Builds the goal editing screen. Date, time and confirm events become EditedGoal changes that are
 * applied to the latest saved goal. The state combines the goal, the ten-minute clock, the user,
 * the edited goal, the tracking services and the home club with its activity trackers. Outgoing
 * events are Save for date changes and valid submits, Close for invalid submits, and Back. Every
 * GoalConfirmed event feeds the edited goal, and only the submitting ones also feed
 * submittedGoalE.
 */
package app.model

import app.mapping.AppModelOutput
import common.mapOptional
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.support.ValueHolder
import support.mapWithLatestFrom
import app.support.replayLatest
import app.support.materializeOnSignal as unwrapped
import app.support.ignoreUntil as withLatest

fun goalModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val goalO = appModelOutput.goals.goalS
    val userO = appModelOutput.userS
    val currentTimeO = appModelOutput.currentTimeTenMinutesS
    val trackingServicesO = appModelOutput.goals.trackingServicesS
    val homeClubO = appModelOutput.homeClub.homeClubDetailsS
    val activityTrackersO = appModelOutput.activities.activityTrackersS

    val editedDateE = events.ofType(DateChanged::class.java)
        .map { EditedGoal.DateSet(it.date) }

    val editedTimeE = events.ofType(TimeChanged::class.java)
        .map { EditedGoal.TimeSet(it.time) }

    val confirmedGoalE = events.ofType(GoalConfirmed::class.java)
        .map { EditedGoal.Confirmed(it.goal) }

    // Starting with ValueHolder(null) lets the state emit before the user makes any edit.
    val editedGoalE = Observable.merge(editedDateE, editedTimeE, confirmedGoalE)
        .mapWithLatestFrom(goalO) { editedGoal, savedGoal -> ValueHolder(editedGoal.applyTo(savedGoal)) }
        .startWith(ValueHolder(null))

    val backClickedE = events.ofType(BackClicked::class.java)
        .map { GoalSubscription.Back }

    // Only GoalConfirmed events with isSubmit set count as submissions. Downstream they are
    // destructured with the edited goal as the second part, and its isValid chooses between Save
    // and Close.
    val submittedGoalE = events.ofType(GoalConfirmed::class.java)
        .filter { it.isSubmit }
        .withLatest(editedGoalE.unwrapped())

    val stateO = Observables.combineLatest(
        goalO,
        currentTimeO,
        userO,
        editedGoalE,
        trackingServicesO,
        Observables.combineLatest(homeClubO, activityTrackersO.mapOptional()) { homeClub, activityTrackers ->
            ValueHolder(homeClub to activityTrackers)
        }
            .startWith(ValueHolder(null))
            .replayLatest()
    ) { goal, currentTime, user, editedGoal, trackingServices, homeClub ->
        GoalState(goal, currentTime, user, editedGoal, trackingServices, homeClub)
    }

    // A DateChanged event is saved at once with the latest goal, without waiting for a submit.
    val savedGoalE = Observable.merge(
        events.ofType(DateChanged::class.java)
            .mapWithLatestFrom(goalO) { event, goal -> GoalSubscription.DateUpdate(event.date, goal) },
        submittedGoalE.filter { (_, editedGoal) -> editedGoal.isValid }
    ).map { GoalSubscription.Save(it) }

    // Invalid submissions close the screen instead of saving.
    val closedGoalE = submittedGoalE
        .filter { (_, editedGoal) -> !editedGoal.isValid }
        .withLatest(goalO)
        .unwrapped()

    // Because the two filters test isValid in opposite ways, a single submit produces either Save
    // or Close, never both.
    val push = Observable.merge(savedGoalE, closedGoalE.map { GoalSubscription.Close(it) }, backClickedE)

    return Pair(stateO, push)
}
