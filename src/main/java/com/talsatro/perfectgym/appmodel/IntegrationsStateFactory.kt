package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import com.talsatro.perfectgym.data.repo.TokenI
import app.mapping.ActionMapper
import app.mapping.ApiCallAdapter
import app.mapping.ApiEffectFunction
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
import mapping.OutputMapper
import app.mapping.PairMapFunction
import mapping.PerfectGymApi
import app.mapping.ResultStateMapper
import app.mapping.TripleMapFunction
import requests.Completed
import app.model.requests.Failure
import requests.Loaded
import requests.Success
import requests.TrackingServices
import support.anyTrue
import app.support.combineWithLatest
import app.support.distinctChanges
import app.support.distinctChanges as distinctFlags
import app.support.materializeOnSignal as filterPresent
import support.mergeStreams
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareReplay
import app.support.ignoreUntil as withLatest

object IntegrationsStateFactory {

    @JvmStatic
    fun createIntegrationsState(
        dataRepo: DataRepo,
        eventsS: eg.e_2<AppEvent>,
        userTokenS: qg.g_2<TokenI>,
        trackingServiceS: qg.g_2<*>,
        dbApiForwarder: DbApiForwarder,
        perfectGymApi: PerfectGymApi,
        callAdapter: CallAdapter,
        dbApi: DbApi,
        mapAction: PerfectGymApi,
        configurationApi: DbApi,
        scheduler: qg.o_2
    ): IntegrationsOutput {

        val keySelector = xg.c_2.a
        val comparer = xg.c_2.g

        // Choose integration
        val chooseIntegrationS = eventsS.F(AppEvent.User.Integrations.ChooseIntegration::class.java)
        // The tracking-service source is shared with replay because it feeds both the loaded
        // branch and the failure list; without sharing, each consumer would subscribe to the
        // upstream separately.
        val sharedTrackingServiceS = trackingServiceS.shareReplay()
        val loadedTrackingServiceS = sharedTrackingServiceS.F(Loaded::class.java)
        val integrationsS = eh.f0_2(loadedTrackingServiceS, FunctionAdapter(ResultStateMapper(19), 8), 3).distinctChanges()
        val trackingServicesStateS = eh.f0_2(integrationsS, FunctionAdapter(ResultStateMapper(24), 20), 3).shareReplay()

        val chosenWithTokenS = chooseIntegrationS.withLatest(userTokenS, ActionMapper(4))
        val chooseWhenAvailableS = eh.a0_2(chosenWithTokenS, FunctionAdapter(ActionMapper(5), 24), 0)
            .combineWithLatest(trackingServicesStateS)
        val chooseRequestS = eh.f0_2(chooseWhenAvailableS, FunctionAdapter(ActionMapper(6), 25), 3)
        val selectedIntegrationS = eh.f0_2(chooseRequestS, FunctionAdapter(ActionMapper(7), 13), 3).filterPresent()
        val newSelectionS = eh.a0_2(selectedIntegrationS, FunctionAdapter(ResultStateMapper(29), 23), 0)
        // The select request is combined with the latest user token, so a new selection made
        // before any token has been emitted produces no call.
        val selectRequestS = eh.f0_2(newSelectionS, FunctionBridge(ActionMapper(10), 2), 3).combineWithLatest(userTokenS)
        // Select, connect, disconnect and switch results are each shared as events so that the
        // success, failure and loading branches all see the same single call result instead of
        // triggering extra calls.
        val selectResultS = dh.e_2(selectRequestS, FunctionBridge(ApiCallAdapter(16, scheduler, perfectGymApi), 10), 1).shareEvents()
        val selectLoadingStartS = eh.f0_2(newSelectionS, FunctionBridge(ActionMapper(15), 12), 3)
        val selectLoadingS = qg.g_2.B(
            selectLoadingStartS,
            eh.f0_2(selectResultS, FunctionBridge(ActionMapper(20), 16), 3)
        ).I(false)
        // Each loading state is the start signal merged with the result signal, seeded with false
        // by I(false), so it reads not-loading before any request and is deduplicated before being
        // replayed to late subscribers.
        val selectLoadingStateS = eh.p_2(selectLoadingS, keySelector, comparer, 0).shareReplay()

        val selectSuccessS = selectResultS.F(Success::class.java)
        val selectedAfterSuccessS = selectSuccessS.P(newSelectionS, FunctionAdapter(PairMapFunction(23), 9))
        val selectedWithoutCallS = eh.a0_2(selectedIntegrationS, FunctionAdapter(ResultStateMapper(20), 10), 0)
        // A selection reaches the output either after a successful select call or directly when no
        // call is needed; both paths merge into one stream.
        val selectionS = qg.g_2.B(
            selectedAfterSuccessS,
            eh.f0_2(selectedWithoutCallS, FunctionAdapter(ResultStateMapper(21), 11), 3).filterPresent()
        )

        // Connect integration
        val connectTargetS = eh.f0_2(chooseIntegrationS, OutputMapper(12), 3)
        val connectEventS = eventsS.F(AppEvent.User.Integrations.ConnectIntegration::class.java).shareEvents()
        // A connect request needs the connect event plus the latest token and the latest chosen
        // target, so connecting before any integration is chosen emits nothing.
        val connectRequestS = connectEventS.O(userTokenS, connectTargetS, FunctionBridge(TripleMapFunction(2), 8))
        val connectResultS = dh.e_2(connectRequestS, FunctionBridge(ConnectFlow(scheduler, callAdapter, dbApi, 1), 9), 1).shareEvents()
        val connectLoadingStartS = eh.f0_2(connectEventS, FunctionAdapter(ResultStateMapper(22), 12), 3)
        val connectLoadingS = qg.g_2.B(
            connectLoadingStartS,
            eh.f0_2(connectResultS, FunctionAdapter(ResultStateMapper(23), 14), 3)
        ).I(false)
        val connectLoadingStateS = eh.p_2(connectLoadingS, keySelector, comparer, 0).shareReplay()
        val connectSuccessS = connectResultS.F(Success::class.java)

        // Disconnect integration
        val disconnectEventS = eventsS.F(AppEvent.User.Integrations.DisconnectIntegration::class.java)
        val disconnectRequestS = disconnectEventS.P(userTokenS, FunctionBridge(PairMapFunction(25), 6))
        val disconnectResultS = dh.e_2(disconnectRequestS, FunctionBridge(ApiCallAdapter(15, scheduler, mapAction), 7), 1).shareEvents()
        val disconnectLoadingStartS = eh.f0_2(disconnectEventS, FunctionAdapter(ResultStateMapper(25), 15), 3)
        val disconnectLoadingS = qg.g_2.B(
            disconnectLoadingStartS,
            eh.f0_2(disconnectResultS, FunctionAdapter(ResultStateMapper(26), 16), 3)
        ).I(false)
        val disconnectLoadingStateS = eh.p_2(disconnectLoadingS, keySelector, comparer, 0).shareReplay()

        // Switch configuration
        val switchEventS = eventsS.F(AppEvent.User.Integrations.SwitchConfiguration::class.java)
        val switchRequestS = switchEventS.P(userTokenS, FunctionBridge(PairMapFunction(24), 4))
        val switchResultS = dh.e_2(switchRequestS, FunctionBridge(ApiCallAdapter(14, scheduler, configurationApi), 5), 1).shareEvents()
        val switchLoadingStartS = eh.f0_2(switchEventS, FunctionAdapter(ResultStateMapper(27), 17), 3)
        val switchLoadingS = qg.g_2.B(
            switchLoadingStartS,
            eh.f0_2(switchResultS, FunctionAdapter(ResultStateMapper(28), 18), 3)
        ).I(false)
        val switchLoadingStateS = eh.p_2(switchLoadingS, keySelector, comparer, 0).shareReplay()

        // Integration details
        val chosenConnectedS = eh.a0_2(chooseIntegrationS, FunctionAdapter(ActionMapper(8), 26), 0)
        val chosenOtherS = eh.a0_2(chooseIntegrationS, FunctionAdapter(ActionMapper(9), 27), 0)
        // Details are requested after a connect succeeds, when an already connected integration is
        // chosen, or for any other choice.
        val detailsTriggerS = qg.g_2.B(connectSuccessS.mergeStreams(chosenConnectedS), chosenOtherS)
        val detailsRequestS = eh.f0_2(detailsTriggerS, FunctionAdapter(ActionMapper(11), 28), 3)
        // Details results are replayed so late subscribers get the current details state and the
        // failure list can read the same results.
        val detailsResultS = detailsRequestS.M(FunctionAdapter(ApiEffectFunction(24, dbApiForwarder), 29)).shareReplay()
        val detailsLoadedS = detailsResultS.F(Loaded::class.java)
        val detailsStateS = eh.f0_2(detailsLoadedS, FunctionAdapter(ActionMapper(0), 19), 3).distinctFlags().shareReplay()

        val chosenTokenS = eh.a0_2(chooseIntegrationS, FunctionAdapter(ActionMapper(1), 21), 0)
            .withLatest(userTokenS, ActionMapper(2))
        val chosenTokenMappedS = eh.f0_2(chosenTokenS, FunctionAdapter(ActionMapper(3), 22), 3)

        // Tracking services reload
        val refreshEventS = eventsS.F(AppEvent.User.Refresh::class.java)
        // The tracking-services list is reloaded after a user refresh and after every connect,
        // disconnect or switch result, whether it succeeded or failed, so the list follows
        // server-side changes.
        val reloadS = qg.g_2.A(
            eh.a0_2(refreshEventS, ObjectFunctionAdapter(RefreshFilter, 2), 0).e(AppEvent.User.Refresh::class.java).shareEvents(),
            connectResultS,
            disconnectResultS,
            switchResultS
        )
        val trackingServicesFetch: FetchOutputI<TokenI, TrackingServices> =
            dataRepo.fetchTrackingServices(userTokenS, eh.f0_2(reloadS, OutputMapper(13), 3).shareEvents())
        val streamS = trackingServicesFetch.streamS
        val loadingS = trackingServicesFetch.isLoadingS
        // The overall loading flag combines the fetch loading and disconnect loading with whether
        // any of the connect, switch or select operations is in progress.
        val isLoadingS = qg.g_2.l(
            qg.g_2.l(loadingS, disconnectLoadingStateS, nh.a_2.Y),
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

        // These failures are flattened through the key selector and merged with the connect and
        // disconnect failures below. Every failure source goes to the error-message mapper, and
        // entries that map to nothing are filtered out.
        val failureSources = listOf(
            streamS.F(Failure::class.java),
            selectResultS.F(Failure::class.java),
            switchResultS.F(Failure::class.java),
            detailsResultS.F(Failure::class.java),
            sharedTrackingServiceS.F(Failure::class.java)
        )

        val connectCompletedS = connectResultS.F(Completed::class.java)
        // Choosing again is read straight from the events rather than from the choose stream
        // above, so navigation still fires on every choose event.
        val chooseAgainS = eventsS.F(AppEvent.User.Integrations.ChooseIntegration::class.java)
        val navigationTriggerS = qg.g_2.B(connectCompletedS, eh.a0_2(chooseAgainS, FunctionBridge(ActionMapper(12), 0), 0))
        val navigationS = eh.f0_2(navigationTriggerS, OutputMapper(14), 3)

        // Failures of the calls above, flattened into one stream
        val failuresS = qg.g_2.B(
            qg.g_2.B(connectResultS.F(Failure::class.java), disconnectResultS.F(Failure::class.java)),
            qg.g_2.u(failureSources).r(keySelector)
        )
        val errorMessageS = eh.f0_2(failuresS, ObjectFunctionAdapter(ErrorMessageMapper, 0), 3).filterPresent()
        val chosenTokenOutputS = eh.f0_2(chosenTokenMappedS, FunctionBridge(ActionMapper(13), 1), 3)
        val disconnectSuccessS = disconnectResultS.F(Success::class.java)
        val disconnectedS = eh.f0_2(disconnectSuccessS, FunctionBridge(ActionMapper(14), 3), 3)

        // All one-off UI events are merged into one output stream in this order: navigation,
        // selection, error messages, chosen token and disconnect success. State goes in the app
        // output, and events go here.
        val outputEventS = qg.g_2.D(
            navigationS,
            eh.f0_2(selectionS, OutputMapper(15), 3),
            errorMessageS,
            chosenTokenOutputS,
            disconnectedS
        )
        return IntegrationsOutput(appOutput, outputEventS)
    }

}
