/*
 * Runs a multi-step goal wizard around goalDataO, a draft that starts as GoalData(). Opening the
 * wizard merges the saved goal into the draft. Edits before the last step update the draft, and
 * the last step emits Finish with the edited data without writing it back. Next clicks refresh the
 * button flags and, when the data is complete, emit Save with the user.
 */
package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import app.support.subscribeWith as bindTo
import app.support.publishLatest
import app.support.replayLatest
import app.support.ignoreUntil as withLatest

fun goalWizardModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val savedGoalO = appModelOutput.goals.savedGoalS
    val userO = appModelOutput.userS
    val isBusyO = appModelOutput.isBusyS

    // BehaviorSubject keeps the latest draft, so withLatestFrom and combineLatest always find a
    // value.
    val goalDataO = BehaviorSubject.createDefault(GoalData())

    events.ofType(WizardOpened::class.java)
            .withLatestFrom(goalDataO, savedGoalO) { _, goalData, savedGoal ->
                goalData.withSavedGoal(savedGoal)
            }
            .bindTo(goalDataO)

    // Each edit is paired with the current draft and split on isLastStep below.
    val editE = events.ofType(GoalEdited::class.java)
            .withLatest(goalDataO)
            .publishLatest()

    editE.filter { (event, _) -> !event.isLastStep }
            .map { (event, goalData) -> event.applyTo(goalData) }
            .bindTo(goalDataO)

    val goalEditedE = editE.filter { (event, _) -> event.isLastStep }
            .map { (event, goalData) -> GoalWizardBookingEvent.Finish(event.applyTo(goalData)) }
            .publishLatest()

    // The button flags follow the draft only when Next is clicked, not on every edit, and all
    // start as false.
    val nextClickedE = events.ofType(NextClicked::class.java)
            .withLatestFrom(goalDataO.distinctUntilChanged()) { _, goalData -> goalData }

    val buttonsO = nextClickedE
            .map { goalData -> WizardButtonsState(goalData.hasDate, goalData.hasTime, goalData.hasBackground) }
            .startWith(WizardButtonsState(false, false, false))

    // distinctUntilChanged on the validity result makes this stream emit only when validity flips.
    val validatedGoalO = Observables.combineLatest(goalDataO.distinctUntilChanged(), savedGoalO) { goalData, savedGoal ->
        goalData.isValidFor(savedGoal)
    }
            .distinctUntilChanged()
            .replayLatest()

    val stateO = Observables.combineLatest(goalDataO.distinctUntilChanged(), validatedGoalO, userO, buttonsO, isBusyO) { goalData, isValid, user, buttons, isBusy ->
        GoalWizardState(goalData, isValid, user, buttons, isBusy)
    }.distinctUntilChanged()

    val closeE = events.ofType(CloseClicked::class.java)
            .map { GoalWizardBookingEvent.Close }

    // Incomplete Next clicks only update the buttons. The take(1) on goalDataO emits at once
    // because the subject always holds a value, so each Save passes through unchanged.
    val saveE = nextClickedE
            .filter { goalData -> goalData.isComplete }
            .withLatestFrom(userO) { goalData, user -> goalData to user }
            .map { (goalData, user) -> GoalWizardBookingEvent.Save(goalData, user) }
            .flatMap { event -> goalDataO.take(1).map { event } }

    return Pair(stateO, Observable.merge(goalEditedE, closeE, saveE))
}
