/*
 * Wires the perfect score screen, which covers score fetches from dataRepo, universe level lists
 * and filters, score settings and their updates, and an awards popup built from an API call. Fetch
 * refreshes come from the mapped refresh disposable merged with PerfectScore.Refresh events. A
 * separate trigger combines the refresh trigger, the selected level types and the level lists with
 * the universal flag. It drops repeats and emits after a ten second delay. Failures from every
 * request stream are merged with the delayed trigger items and awards openings into a second
 * output beside the screen state.
 */
package com.talsatro.perfectgym.appmodel

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableSkip

import io.reactivex.Observable
import io.reactivex.Scheduler

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import com.talsatro.perfectgym.util.LifecycleCallbackType
import java.util.concurrent.TimeUnit
import mapping.ApiLambda
import mapping.CombineFunction
import app.mapping.DbApiForwarder
import mapping.FunctionAdapter
import mapping.Mappers
import app.mapping.PerfectScoreAppModelOutput
import app.mapping.PerfectScoreAppOutput
import mapping.PerfectScoreFunction
import mapping.PerfectScoreLambda
import mapping.PerfectScoreMapper
import mapping.ReceiverFunction
import mapping.SettingsLambda
import mapping.TriggerMapper
import app.model.requests.Failure
import app.model.requests.ListHolder
import app.support.RxExtensions
import app.mapping.StateMapper
import app.support.ValueHolder
import io.reactivex.functions.BiFunction

/**
 * Nearly every input is an untyped Observable that is cast when used, so tokenS must emit
 * ValueHolder items and eventS must emit AppEvent for the lifecycle stream.
 */
fun createPerfectScoreState(
    eventS: Observable<*>,
    perfectScoreDisposable: Observable<*>,
    perfectScoreRefreshDisposable: Observable<*>,
    tokenS: Observable<*>,
    dataRepo: DataRepo,
    isUniversalS: Observable<*>,
    featureSettingsS: Observable<*>,
    selectedRemoteAccountS: Observable<*>,
    perfectScoreS: Observable<*>,
    perfectScoreLevelsS: Observable<*>,
    perfectScoreSettingsS: Observable<*>,
    dbApiForwarder: DbApiForwarder,
    receiverFun: ReceiverFunction,
    scheduler: Scheduler
): PerfectScoreAppModelOutput {
    // This trigger feeds both the client refresh merge and the combined fetch trigger, so one
    // disposable emission reaches both paths.
    val refreshTriggerS = RxExtensions.replayLatest(
        ObservableMap(perfectScoreRefreshDisposable, PerfectScoreMapper(PerfectScoreLambda(15), 25))
    )
    val clientRefreshS = Observable.merge(
        refreshTriggerS,
        eventS.ofType(AppEvent.User.PerfectScore.Refresh::class.java)
    )
    // TriggerMapper turns each merged refresh, from either source, into the refresh item that
    // fetchPerfectScore receives.
    val refreshS = RxExtensions.publishLatest(ObservableMap(clientRefreshS, TriggerMapper(23)))
    // This state is derived from each selected-account emission, then used as the fetch state and
    // as the outer gate on the awards refresh.
    val initState = RxExtensions.replayLatest(
        ObservableMap(selectedRemoteAccountS, PerfectScoreFunction(PerfectScoreLambda(20), 1))
    )
    // The second argument runs each perfectScoreDisposable item through StateMapper(10) before it
    // is materialized.
    val perfectScoreOutput = dataRepo.fetchPerfectScore(
        tokenS as Observable<ValueHolder<String?>>,
        RxExtensions.materializeOnSignal(perfectScoreDisposable.map { StateMapper(10)(it) as ValueHolder<Long?> }),
        initState as Observable<ValueHolder<Long?>>,
        refreshS
    )
    // This stream is read only for its Failure items in errorS, so its successful results never
    // reach the output.
    val perfectScoreState = perfectScoreOutput.streamS
    // The startWith(0) seed comes first, so ObservableSkip(stateUniverseLevelsS, 2) in the fetch
    // trigger drops the seed and the first mapped list, and only later level lists count.
    val stateUniverseLevelsS = RxExtensions.replayLatest(
        ObservableMap(
            perfectScoreS.ofType(ListHolder::class.java),
            PerfectScoreFunction(PerfectScoreLambda(21), 2)).startWith(0)
    )
    // The empty-list seed lets the selected level types produce a value before the levels request
    // returns.
    val filterUniverseLevelsS = ObservableMap(
        perfectScoreLevelsS.ofType(ListHolder::class.java),
        PerfectScoreFunction(PerfectScoreLambda(22), 3)).startWithArray(emptyList<Any>())
    val selectedUniverseLevelTypesS = RxExtensions.replayLatest(
        ObservableMap(filterUniverseLevelsS, PerfectScoreFunction(PerfectScoreLambda(23), 0))
    )

    // The inner combineLatest pairs the universal flag with the feature settings, and
    // CombineFunction(5) joins that pair with the selected level types. combineLatest waits for
    // all three sources, so startWith(false) makes the flag read disabled until then.
    val isUniversalEnabled = RxExtensions.replayLatest(
        Observable.combineLatest(
            Observable.combineLatest(isUniversalS, featureSettingsS, BiFunction { a: Any, b: Any -> Pair(a, b) }),
            selectedUniverseLevelTypesS,
            CombineFunction(5)
        ).startWith(false)
    )

    // The combined trigger and the latest isUniversalEnabled value are both handed to
    // PerfectScoreLambda(24).
    val perfectScoreFetchTriggerS = RxExtensions.withLatestCombined(
        RxExtensions.combine(
            refreshTriggerS,
            RxExtensions.materializeOnSignal(selectedUniverseLevelTypesS as Observable<ValueHolder<Any?>>),
            ObservableSkip(stateUniverseLevelsS, 2)
        ),
        isUniversalEnabled,
        PerfectScoreLambda(24)
    )
    val identity = Functions.identity<Any>()
    // The identity key and equals comparison drop a trigger that equals the one right before it,
    // so an unchanged combination starts no new delayed item.
    val distinctFetchTriggerS = ObservableDistinctUntilChanged(perfectScoreFetchTriggerS, identity, ObjectHelper.equalsPredicate<Any>())
    // Each distinct trigger is mapped and materialized, then held for 10 seconds on the given
    // scheduler before it joins the second output, so tests can pass a virtual-time scheduler.
    val refreshErrorS = RxExtensions.publishLatest(
        RxExtensions.materializeOnSignal(
            ObservableMap(distinctFetchTriggerS, PerfectScoreFunction(PerfectScoreLambda(26), 6)) as Observable<ValueHolder<Any?>>
        ).delay(10L, TimeUnit.SECONDS, scheduler)
    )
    // This is a single item holding every PerfectScoreLevelType entry in declaration order.
    val levelTypesS = RxExtensions.replayLatest(
        Observable.just(PerfectScoreLevelType.entries.toList())
    )
    val settingsS = RxExtensions.replayLatest(
        ObservableMap(
            perfectScoreSettingsS.ofType(ListHolder::class.java),
            PerfectScoreFunction(PerfectScoreLambda(27), 7))
    )
    // ChangeSettings events pass through RxExtensions.ignoreUntil against settingsS before they
    // are mapped for the update.
    val perfectScoreSettingsUpdate = RxExtensions.ignoreUntil(
        eventS.ofType(AppEvent.User.PerfectScore.ChangeSettings::class.java),
        settingsS
    )
    // This stream is the input of the settings update call below and is not itself merged into any
    // error output.
    val perfectScoreSettingsErrorS = RxExtensions.publishLatest(
        ObservableMap(perfectScoreSettingsUpdate, PerfectScoreFunction(PerfectScoreLambda(28), 8))
    )
    // flatMapSingle runs one Single per item and does not cancel earlier updates when a new one
    // arrives, so results can come back out of order.
    val updateSettingsOutput = RxExtensions.replayLatest(
        perfectScoreSettingsErrorS.flatMapSingle { PerfectScoreMapper(SettingsLambda(29, dbApiForwarder), 24).apply(it) as io.reactivex.Single<*> }
    )
    // The awards data reloads when the perfect score screen is created or when a
    // PerfectScore.Refresh event arrives.
    val initSettingsRefreshS = Observable.merge(
        createScreenLifecycleStream(eventS as Observable<AppEvent>, Screen.PERFECT_SCORE, LifecycleCallbackType.CREATE),
        eventS.ofType(AppEvent.User.PerfectScore.Refresh::class.java)
    )
    // The mapped refresh is gated by ignoreUntil first on tokenS and then on initState.
    val tokenRefreshS = RxExtensions.ignoreUntil(
        RxExtensions.ignoreUntil(
            RxExtensions.publishLatest(
                ObservableMap(initSettingsRefreshS, PerfectScoreMapper(PerfectScoreLambda(16), 26))
            ),
            tokenS
        ),
        initState
    )
    // switchMapSingle drops a pending API Single when the next refresh arrives, so only the latest
    // request's result is emitted.
    val dbStream = RxExtensions.replayLatest(
        tokenRefreshS.switchMapSingle { PerfectScoreFunction(ApiLambda(17, scheduler, receiverFun), 4).apply(it) as io.reactivex.Single<*> }
    )
    // Two mappings turn each API result into the popup value, and startWith(ValueHolder(null))
    // makes the popup hold null until the first result.
    val awardsSPopup = RxExtensions.replayLatest(
        ObservableMap(
            ObservableMap(dbStream, PerfectScoreMapper(PerfectScoreLambda(17), 27)),
            PerfectScoreMapper(PerfectScoreLambda(18), 28)).startWith(ValueHolder(null))
    )
    // Each OpenAwards event is joined by RxExtensions.withState to the current popup value before
    // it is materialized and mapped.
    val openAwards = RxExtensions.publishLatest(
        ObservableMap(
            RxExtensions.materializeOnSignal(
                RxExtensions.withState(
                    eventS.ofType(AppEvent.User.PerfectScore.OpenAwards::class.java),
                    awardsSPopup as Observable<ValueHolder<Any?>>
                )
            ),
            PerfectScoreMapper(PerfectScoreLambda(19), 29))
    )
    // Failures of every request stream mapped to error messages
    val errorS = RxExtensions.materializeOnSignal(
        ObservableMap(
            Observable.merge(
                listOf<Observable<*>>(
                    perfectScoreState.ofType(Failure::class.java),
                    perfectScoreS.ofType(Failure::class.java),
                    perfectScoreLevelsS.ofType(Failure::class.java),
                    perfectScoreSettingsS.ofType(Failure::class.java),
                    updateSettingsOutput.ofType(Failure::class.java),
                    awardsSPopup.ofType(Failure::class.java),
                    dbStream.ofType(Failure::class.java)
                )
            ),
            FunctionAdapter(Mappers.perfectScoreErrorMessage, 0)) as Observable<ValueHolder<Any?>>
    )

    // The first argument carries the screen state, and the second merges error messages, delayed
    // trigger items and awards openings into one stream.
    return PerfectScoreAppModelOutput(
        PerfectScoreAppOutput(
            levelTypesS,
            stateUniverseLevelsS,
            selectedUniverseLevelTypesS,
            settingsS,
            perfectScoreOutput.isLoadingS,
            awardsSPopup
        ),
        Observable.merge(
            errorS,
            refreshErrorS,
            openAwards
        )
    )
}
