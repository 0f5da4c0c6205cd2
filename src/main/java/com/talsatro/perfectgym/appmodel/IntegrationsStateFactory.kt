/*
 * Builds the integrations screen as a graph of RxJava streams from app events, a user token stream
 * and a tracking-service stream. Each user action (choose, connect, disconnect, switch
 * configuration) is filtered out of the shared event subject and paired with the latest token. It
 * is then run as one API call through a switch-map, whose shared result feeds a loading flag and
 * the success and failure paths. Results of connect, disconnect and switch, together with filtered
 * refresh events, make the data repository refetch tracking services. The function returns state
 * streams for rendering plus one merged stream of one-off output events.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import com.talsatro.perfectgym.data.repo.TokenI
import app.mapping.IntegrationLambdas as ActionMapper
import app.mapping.ApiEffectFunction as ApiCallAdapter
import mapping.CallAdapter
import app.mapping.ConnectFlow
import mapping.DbApi
import app.mapping.DbApiForwarder
import app.mapping.ErrorMessageMapper
import app.mapping.FunctionAdapter
import mapping.FunctionBridge
import mapping.IndexedCombiner
import app.mapping.IntegrationsAppOutput
import app.mapping.IntegrationsOutput
import mapping.ObjectFunctionAdapter
import app.mapping.CaseMapper as OutputMapper
import app.mapping.PairMapFunction
import mapping.PerfectGymApi
import app.mapping.ResultStateMapper
import app.mapping.TripleMapFunction
import requests.Completed
import app.model.requests.Failure
import app.model.requests.Loaded
import app.model.requests.ContractEntry as Success
import app.model.requests.BookingStatus as TrackingServices
import app.support.ValueHolder
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle
import support.anyTrue
import io.reactivex.rxkotlin.withLatestFrom as combineWithLatest
import app.support.distinctChanges
import app.support.distinctChanges as distinctFlags
import app.support.materializeOnSignal as filterPresent
import support.mergeStreams
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareReplay
import io.reactivex.rxkotlin.withLatestFrom as withLatest

/**
 * Holds no fields, so each call builds an independent stream graph that shares nothing with
 * earlier calls.
 */
object IntegrationsStateFactory {

    @JvmStatic
    fun createIntegrationsState(
        dataRepo: DataRepo,
        eventsS: EventSubject<AppEvent>,
        userTokenS: Observable<*>,
        trackingServiceS: Observable<*>,
        dbApiForwarder: (Any?) -> Any?,
        perfectGymApi: PerfectGymApi,
        callAdapter: CallAdapter,
        dbApi: DbApi,
        mapAction: PerfectGymApi,
        configurationApi: DbApi,
        scheduler: Scheduler
    ): IntegrationsOutput {

        // Identity key plus equals comparison make each ObservableDistinctUntilChanged below drop
        // a value equal to the one before it, so a flag sequence false, false, true emits false,
        // true.
        val keySelector = Functions.identity<Any>()
        val comparer = ObjectHelper.equalsPredicate<Any>()

        // Choose integration
        val chooseIntegrationS = eventsS.ofType(AppEvent.User.Integrations.ChooseIntegration::class.java)
        // Shared so that both the Loaded path below and the failure list at the end read one
        // upstream subscription.
        val sharedTrackingServiceS = trackingServiceS.shareReplay()
        val loadedTrackingServiceS = sharedTrackingServiceS.ofType(Loaded::class.java)
        val integrationsS = ObservableMap(loadedTrackingServiceS, FunctionAdapter(ResultStateMapper(19), 8)).distinctChanges()
        val trackingServicesStateS = ObservableMap(integrationsS, FunctionAdapter(ResultStateMapper(24), 20)).shareReplay()

        // withLatestFrom drops choose events that arrive before the token stream has emitted
        // anything.
        val chosenWithTokenS = chooseIntegrationS.withLatest(userTokenS, ActionMapper(4))
        // The second combine also drops a choice made before the tracking-services state has
        // emitted.
        val chooseWhenAvailableS = ObservableFilter(chosenWithTokenS, FunctionAdapter(ActionMapper(5), 24))
            .combineWithLatest(trackingServicesStateS)
        val chooseRequestS = ObservableMap(chooseWhenAvailableS, FunctionAdapter(ActionMapper(6), 25))
        val selectedIntegrationS = (ObservableMap(chooseRequestS, FunctionAdapter(ActionMapper(7), 13)) as Observable<ValueHolder<Any?>>).filterPresent()
        val newSelectionS = ObservableFilter(selectedIntegrationS, FunctionAdapter(ResultStateMapper(29), 23))
        val selectRequestS = ObservableMap(newSelectionS, FunctionBridge(ActionMapper(10), 2)).combineWithLatest(userTokenS)
        // The switch-map disposes an in-flight call when a newer request arrives, and with
        // delayErrors false an error ends the stream. Sharing makes every consumer below see one
        // call per request instead of starting its own.
        val selectResultS = ObservableSwitchMapSingle(selectRequestS, FunctionBridge(ApiCallAdapter(16, scheduler, perfectGymApi), 10) as io.reactivex.functions.Function<Any, SingleSource<Any>>, false).shareEvents()
        val selectLoadingStartS = ObservableMap(newSelectionS, FunctionBridge(ActionMapper(15), 12))
        // startWith(false) seeds the flag before any action, which the combineLatest in isLoadingS
        // needs before it can emit at all.
        val selectLoadingS = Observable.merge(
            selectLoadingStartS,
            ObservableMap(selectResultS, FunctionBridge(ActionMapper(20), 16))
        ).startWith(false)
        // The Boolean cast is unchecked, so it holds only if both mappers above emit Booleans.
        val selectLoadingStateS = ObservableDistinctUntilChanged(selectLoadingS, keySelector, comparer).shareReplay() as Observable<Boolean>

        val selectSuccessS = selectResultS.ofType(Success::class.java)
        // Pairs each successful select result with the most recent new selection; a success that
        // arrives before any selection is dropped.
        val selectedAfterSuccessS = selectSuccessS.withLatestFrom(newSelectionS, FunctionAdapter(PairMapFunction(23), 9))
        // Selections passing this filter reach the merged selection stream directly, without going
        // through the select API call.
        val selectedWithoutCallS = ObservableFilter(selectedIntegrationS, FunctionAdapter(ResultStateMapper(20), 10))
        val selectionS = Observable.merge(
            selectedAfterSuccessS,
            (ObservableMap(selectedWithoutCallS, FunctionAdapter(ResultStateMapper(21), 11)) as Observable<ValueHolder<Any?>>).filterPresent()
        )

        // Connect integration
        val connectTargetS = ObservableMap(chooseIntegrationS, OutputMapper(12))
        // Shared because the event drives both the request and the loading start.
        val connectEventS = eventsS.ofType(AppEvent.User.Integrations.ConnectIntegration::class.java).shareEvents()
        // Emits only once both a token and a chosen target exist, so a connect event before any
        // choose event is dropped.
        val connectRequestS = connectEventS.withLatestFrom(userTokenS, connectTargetS, FunctionBridge(TripleMapFunction(2), 8))
        // Same switch and sharing rules as the select call, but the request goes through
        // ConnectFlow with both the call adapter and dbApi.
        val connectResultS = ObservableSwitchMapSingle(connectRequestS, FunctionBridge(ConnectFlow(scheduler, callAdapter, dbApi, 1), 9) as io.reactivex.functions.Function<Any, SingleSource<Any>>, false).shareEvents()
        val connectLoadingStartS = ObservableMap(connectEventS, FunctionAdapter(ResultStateMapper(22), 12))
        val connectLoadingS = Observable.merge(
            connectLoadingStartS,
            ObservableMap(connectResultS, FunctionAdapter(ResultStateMapper(23), 14))
        ).startWith(false)
        val connectLoadingStateS = ObservableDistinctUntilChanged(connectLoadingS, keySelector, comparer).shareReplay() as Observable<Boolean>
        // Successful connects feed the details trigger further down.
        val connectSuccessS = connectResultS.ofType(Success::class.java)

        // Disconnect integration
        val disconnectEventS = eventsS.ofType(AppEvent.User.Integrations.DisconnectIntegration::class.java)
        // A disconnect before the first token is dropped by withLatestFrom.
        val disconnectRequestS = disconnectEventS.withLatestFrom(userTokenS, FunctionBridge(PairMapFunction(25), 6))
        // Shared because the result feeds the loading flag, the success path, the failure list and
        // the reload trigger.
        val disconnectResultS = ObservableSwitchMapSingle(disconnectRequestS, FunctionBridge(ApiCallAdapter(15, scheduler, mapAction), 7) as io.reactivex.functions.Function<Any, SingleSource<Any>>, false).shareEvents()
        val disconnectLoadingStartS = ObservableMap(disconnectEventS, FunctionAdapter(ResultStateMapper(25), 15))
        val disconnectLoadingS = Observable.merge(
            disconnectLoadingStartS,
            ObservableMap(disconnectResultS, FunctionAdapter(ResultStateMapper(26), 16))
        ).startWith(false)
        val disconnectLoadingStateS = ObservableDistinctUntilChanged(disconnectLoadingS, keySelector, comparer).shareReplay() as Observable<Boolean>

        // Switch configuration
        val switchEventS = eventsS.ofType(AppEvent.User.Integrations.SwitchConfiguration::class.java)
        // Same pattern as disconnect, calling configurationApi instead.
        val switchRequestS = switchEventS.withLatestFrom(userTokenS, FunctionBridge(PairMapFunction(24), 4))
        val switchResultS = ObservableSwitchMapSingle(switchRequestS, FunctionBridge(ApiCallAdapter(14, scheduler, configurationApi), 5) as io.reactivex.functions.Function<Any, SingleSource<Any>>, false).shareEvents()
        val switchLoadingStartS = ObservableMap(switchEventS, FunctionAdapter(ResultStateMapper(27), 17))
        val switchLoadingS = Observable.merge(
            switchLoadingStartS,
            ObservableMap(switchResultS, FunctionAdapter(ResultStateMapper(28), 18))
        ).startWith(false)
        val switchLoadingStateS = ObservableDistinctUntilChanged(switchLoadingS, keySelector, comparer).shareReplay() as Observable<Boolean>

        // Integration details
        val chosenConnectedS = ObservableFilter(chooseIntegrationS, FunctionAdapter(ActionMapper(8), 26))
        val chosenOtherS = ObservableFilter(chooseIntegrationS, FunctionAdapter(ActionMapper(9), 27))
        val detailsTriggerS = Observable.merge(connectSuccessS.mergeStreams(chosenConnectedS), chosenOtherS)
        val detailsRequestS = ObservableMap(detailsTriggerS, FunctionAdapter(ActionMapper(11), 28))
        // switchMap drops the previous details stream when a new trigger arrives; the shared
        // result is read by both the Loaded path and the failure list.
        val detailsResultS = detailsRequestS.switchMap(FunctionAdapter(dbApiForwarder, 29) as io.reactivex.functions.Function<Any, ObservableSource<Any>>).shareReplay()
        val detailsLoadedS = detailsResultS.ofType(Loaded::class.java)
        val detailsStateS = ObservableMap(detailsLoadedS, FunctionAdapter(ActionMapper(0), 19)).distinctFlags().shareReplay()

        // Only choose events passing the filter are paired with the token, and only after a token
        // exists.
        val chosenTokenS = ObservableFilter(chooseIntegrationS, FunctionAdapter(ActionMapper(1), 21))
            .withLatest(userTokenS, ActionMapper(2))
        val chosenTokenMappedS = ObservableMap(chosenTokenS, FunctionAdapter(ActionMapper(3), 22))

        // Tracking services reload
        val refreshEventS = eventsS.ofType(AppEvent.User.Refresh::class.java)
        // Every connect, disconnect and switch result triggers a reload, failures included,
        // because these result streams are merged without an ofType filter.
        val reloadS = Observable.merge(
            ObservableFilter(refreshEventS, ObjectFunctionAdapter(RefreshFilter, 2)).cast(AppEvent.User.Refresh::class.java).shareEvents(),
            connectResultS,
            disconnectResultS,
            switchResultS
        )
        // Both casts are unchecked; the repository receives the raw token stream and the mapped
        // reload signal.
        val trackingServicesFetch: FetchOutputI<TokenI, TrackingServices> =
            dataRepo.fetchTrackingServices(userTokenS as Observable<ValueHolder<String?>>, ObservableMap(reloadS, OutputMapper(13)).shareEvents() as Observable<Unit>)
        val streamS = trackingServicesFetch.streamS
        val loadingS = trackingServicesFetch.isLoadingS
        // combineLatest emits only after every input has emitted once. The three action flags are
        // seeded by startWith(false), but the repository's loading stream and the disconnect flag
        // must also emit first.
        val isLoadingS = Observable.combineLatest(
            Observable.combineLatest(loadingS, disconnectLoadingStateS, nh.EmptyObservableValue),
            anyTrue(connectLoadingStateS, switchLoadingStateS, selectLoadingStateS),
            IndexedCombiner(3)
        )

        val appOutput = IntegrationsAppOutput(
            trackingServicesStateS,
            detailsStateS,
            selectLoadingStateS,
            connectLoadingStateS,
            disconnectLoadingStateS,
            switchLoadingStateS,
            isLoadingS
        )

        // Connect and disconnect failures are not listed here; they are merged separately into
        // failuresS.
        val failureSources = listOf(
            streamS.ofType(Failure::class.java),
            selectResultS.ofType(Failure::class.java),
            switchResultS.ofType(Failure::class.java),
            detailsResultS.ofType(Failure::class.java),
            sharedTrackingServiceS.ofType(Failure::class.java)
        )

        // Navigation fires on a completed connect or on a choose event that passes the filter.
        val connectCompletedS = connectResultS.ofType(Completed::class.java)
        val chooseAgainS = eventsS.ofType(AppEvent.User.Integrations.ChooseIntegration::class.java)
        val navigationTriggerS = Observable.merge(connectCompletedS, ObservableFilter(chooseAgainS, FunctionBridge(ActionMapper(12), 0)))
        val navigationS = ObservableMap(navigationTriggerS, OutputMapper(14))

        // Failures of the calls above, flattened into one stream
        val failuresS = Observable.merge(
            Observable.merge(connectResultS.ofType(Failure::class.java), disconnectResultS.ofType(Failure::class.java)),
            Observable.merge(failureSources)
        )
        // Each failure is mapped to a ValueHolder before filterPresent.
        val errorMessageS = (ObservableMap(failuresS, ObjectFunctionAdapter(ErrorMessageMapper.KIND_0, 0)) as Observable<ValueHolder<Any?>>).filterPresent()
        val chosenTokenOutputS = ObservableMap(chosenTokenMappedS, FunctionBridge(ActionMapper(13), 1))
        val disconnectSuccessS = disconnectResultS.ofType(Success::class.java)
        val disconnectedS = ObservableMap(disconnectSuccessS, FunctionBridge(ActionMapper(14), 3))

        // mergeArray interleaves these sources in arrival order; listing order sets no priority.
        val outputEventS = Observable.mergeArray(
            navigationS,
            ObservableMap(selectionS, OutputMapper(15)),
            errorMessageS,
            chosenTokenOutputS,
            disconnectedS
        )
        // The state streams and the one-off event stream are returned together.
        return IntegrationsOutput(appOutput, outputEventS)
    }

}
