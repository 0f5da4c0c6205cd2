/*
 * Builds the goals model. Choosing a screen, a refresh, or the result of creating or ending a goal
 * each trigger a goals fetch from the repository. Goals and tracking-service configurations read
 * from the database are handed to the screen together with one busy flag. That flag is on while a
 * fetch, a create or an end is running. Create and end requests pair each event with the latest
 * token and run on the given scheduler. Their failures, and failures from the data streams, become
 * app errors on one output stream, which also carries the create success signal.
 */
package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.data.repo.DataRepo
import nh.EmptyObservableValue
import events.EventSubject
import app.mapping.GoalAppModelOutput
import app.mapping.GoalAppOutput
import app.mapping.PerfectGymApiBridge
import io.reactivex.Observable as Observable2
import io.reactivex.Scheduler
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.Failure
import app.support.ValueHolder as GoalInProgressHolder
import app.support.ValueHolder
import app.mapping.ResultStateMapper
import io.reactivex.Single
import app.model.requests.ListHolder
import app.support.materializeOnSignal
import app.support.publishLatest
import app.support.replayLatest

fun createGoalsModel(
    dataRepo: DataRepo,
    eventSubject: EventSubject<AppEvent>,
    tokenS: Observable2<*>,
    dbGoalS: Observable2<*>,
    dbTrackingServicesWithConfigurationsS: Observable2<*>,
    pairMapper: PerfectGymApiBridge,
    bridge: PerfectGymApiBridge,
    scheduler: Scheduler,
): GoalAppModelOutput {
    // Only screen choices that the ResultStateMapper(3) check accepts trigger a fetch; the rest
    // are dropped.
    val chooseIntentionOrSchedulingOrCheckin = eventSubject.ofType(AppEvent.User.ChooseScreen::class.java)
            .filter { ResultStateMapper(3)(it) as Boolean }
            .map { it.screen }
    // Replayed so that the two ofType branches below, and any late subscriber, see the last
    // database value.
    val goalsS = dbGoalS.replayLatest()
    // List holders are unwrapped to their value; other emissions of the goal stream pass to the
    // branch below or are dropped.
    val goalList = goalsS.ofType(ListHolder::class.java).map { it.value as Any }.replayLatest()
    // Either branch may emit, so whichever of the list or the in-progress holder changed last
    // becomes the goals value.
    val finishedGoalS = Observable2.merge(
            goalList,
            goalsS.ofType(GoalInProgressHolder::class.java).map { ResultStateMapper(10)(it) as Any }.replayLatest(),
    )
    // distinctUntilChanged keeps an equal goals value from reaching the screen twice in a row.
    val intentions = finishedGoalS
            .map { goals -> goals }
            .distinctUntilChanged()
            .replayLatest()

    // Starting with an empty list gives the screen a value before the database answers; non-list
    // emissions are filtered out.
    val trackingConfigurations = dbTrackingServicesWithConfigurationsS
            .ofType(ListHolder::class.java).map<List<*>> { it.value as List<*> }
            .startWithArray(emptyList<Any>())
            .distinctUntilChanged()
            .replayLatest()

    val createGoalS = eventSubject.ofType(AppEvent.User.Goal.Create::class.java)
    // withLatestFrom drops a create event that arrives before any token. switchMapSingle drops the
    // result of an earlier create still in flight when a new one comes. onErrorReturn turns a call
    // error into a CodedFailure, so the stream goes on.
    val createGoalResultS = createGoalS
            .withLatestFrom(tokenS) { event, token -> event.createGoalParam to (token as ValueHolder<*>).value }
            .switchMapSingle { (param, token) -> Single.defer { pairMapper(token, param) as Single<*> }.map { ResultStateMapper(13)(it) }.onErrorReturn { CodedFailure(it) }.subscribeOn(scheduler) }
            .publishLatest()

    // Each end event is mapped by ResultStateMapper(14) into the goal id passed to bridge below.
    val endGoalS = eventSubject
            .ofType(AppEvent.User.Goal.End::class.java)
            .map { ResultStateMapper(14)(it) }
    // Same shape as the create request: latest token, the previous call dropped on a new end, and
    // errors turned into CodedFailure.
    val saveCheckInResultS = endGoalS
            .withLatestFrom(tokenS) { parameters, token -> parameters to (token as ValueHolder<*>).value }
            .switchMapSingle { (goalId, token) -> Single.defer { bridge(token, goalId) as Single<*> }.map { ResultStateMapper(12)(it) }.onErrorReturn { CodedFailure(it) }.subscribeOn(scheduler) }
            .publishLatest()

    // RefreshFilter picks which refresh events reload goals; the cast restores the event type
    // after the filter.
    val refreshS = eventSubject.ofType(AppEvent.User.Refresh::class.java)
            .filter(RefreshFilter::invoke)
            .cast(AppEvent.User.Refresh::class.java)
    // Each trigger is reduced to Unit, since fetchGoalsData needs only the moment to reload.
    // Create and end results are among the triggers, so the list reloads after each change.
    val contractsFetchOutput = dataRepo.fetchGoalsData(
            tokenS as Observable2<ValueHolder<String?>>,
            Observable2.merge(chooseIntentionOrSchedulingOrCheckin, refreshS, saveCheckInResultS, createGoalResultS)
                    .map { Unit }
                    .publishLatest()
    )

    val goalsStreamS = contractsFetchOutput.streamS
    // startWith(false) lets combineLatest below emit before the first fetch reports its state.
    val isLoadingS = contractsFetchOutput.isLoadingS.startWith(false)
    // Each flag turns on when a request is sent and off when its result arrives.
    val goalCreationLoadingS = Observable2.merge(
            createGoalS.map { true },
            createGoalResultS.map { false },
    ).startWith(false)
    val goalEndLoadingS = Observable2.merge(
            endGoalS.map { true },
            saveCheckInResultS.map { false },
    ).startWith(false)

    // combineLatest waits for every input, so each flag starts with false. Example: loading false,
    // creating true, ending false gives true; distinctUntilChanged passes only changes of the
    // result.
    val isExecuting = Observable2.combineLatest(
            Observable2.combineLatest(isLoadingS, goalCreationLoadingS, EmptyObservableValue),
            goalEndLoadingS,
    ) { (isLoading, isCreating), isEnding -> isLoading || isCreating || isEnding }
            .distinctUntilChanged()
            .replayLatest()

    val appOutput = GoalAppOutput(
            goalS = intentions,
            trackingServicesS = trackingConfigurations,
            isExecuting
    )
    // Failures from the fetch, the database, tracking and end results are merged with create
    // failures, which are CodedFailure values, before being mapped to app errors.
    val failuresS = Observable2.merge(
            Observable2.merge(
                    listOf(
                            goalsStreamS.ofType(Failure::class.java),
                            goalsS.ofType(Failure::class.java),
                            trackingConfigurations.ofType(Failure::class.java),
                            saveCheckInResultS.ofType(Failure::class.java),
                    )
            ),
            createGoalResultS.ofType(CodedFailure::class.java)
    )
            .map(::toAppError)
            .materializeOnSignal()

    // A successful create result opens the goal screen; it goes out on the same stream as the errors.
    val contractEntryS = createGoalResultS.ofType(ContractEntry::class.java)
            .map { ResultStateMapper(11)(it) }

    // One stream carries both errors and the goal-screen signal, so subscribers tell them apart by
    // the value.
    val errorS = Observable2.merge(failuresS, contractEntryS)

    return GoalAppModelOutput(appOutput, errorS as Observable2<Unit>)
}
