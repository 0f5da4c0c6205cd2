package app.model

import app.mapping.AppModelOutput
import capturing.CapturingLambda
import combiners.PairingLambda
import detailsmappers.DetailsFunction
import detailsmappers.DetailsLambda
import integrationdetails.BackClicked
import integrationdetails.ConnectClicked
import integrationdetails.DisconnectClicked
import integrationdetails.IntegrationDetailsViewState
import integrationdetails.LoadDetails
import integrationdetails.RefreshClicked
import io.reactivex.Observable
import app.support.RxExtensions

object IntegrationDetailsModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    // Builds the screen's view states paired with its outgoing events.
    override fun invoke(state: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val integrationDetails = state.integrations.integrationDetails
        // The subject starts from an empty, not-loading state so a load request combined with it
        // has a value before any view state is produced.
        val stateSubject = eg.c_2.R(IntegrationDetailsViewState(null, emptyList(), false, false))
        val loadRequests = events.F(LoadDetails::class.java)
        // Results come from both the stored details and each load request; replaying share lets
        // the later subscribers see the last result instead of re-running the mapping.
        val detailsResults = RxExtensions.replayLatest(Observable.B(eh.f0_2(integrationDetails, DetailsFunction(DetailsLambda(5), 9), 3), eh.f0_2(loadRequests, DetailsFunction(DetailsLambda(11), 21), 3)))
        val loadStarted = eh.f0_2(loadRequests, DetailsFunction(DetailsLambda(16), 22), 3)
        // Starting with false means the loading flag has a value from the first subscription,
        // before any load starts or result arrives.
        val isLoading = RxExtensions.replayLatest(Observable.B(loadStarted, eh.a0_2(detailsResults, DetailsFunction(DetailsLambda(17), 23), 0)).I(false))
        // Only present details are kept, and repeated equal values are dropped so downstream view
        // states are not rebuilt for an unchanged item.
        val distinctDetails = eh.p_2(RxExtensions.materializeOnSignal(integrationDetails), xg.c_2.a, xg.c_2.g, 0)
        val detailsViewState = eh.f0_2(eh.a0_2(distinctDetails, DetailsFunction(CapturingLambda(isLoading, 5), 24), 0), DetailsFunction(DetailsLambda(9), 18), 3)
        val loadViewState = loadRequests.P(stateSubject, DetailsFunction(PairingLambda(12), 25))
        val resultsWithDetails = RxExtensions.ignoreUntil(eh.a0_2(detailsResults, DetailsFunction(DetailsLambda(18), 26), 0), distinctDetails)
        val detailsUpdates = Observable.C(detailsViewState, loadViewState, eh.f0_2(resultsWithDetails, DetailsFunction(DetailsLambda(19), 27), 3))
        val connectClicks = eh.f0_2(events.F(ConnectClicked::class.java), DetailsFunction(DetailsLambda(20), 8), 3)
        val disconnectClicks = eh.f0_2(events.F(DisconnectClicked::class.java), DetailsFunction(DetailsLambda(6), 10), 3)
        val refreshClicks = events.F(RefreshClicked::class.java)
        val actions = Observable.C(connectClicks, disconnectClicks, eh.f0_2(refreshClicks, DetailsFunction(DetailsLambda(7), 11), 3))
        val actionUpdates = actions.P(distinctDetails, DetailsFunction(PairingLambda(10), 12))
        // Disconnect clicks take the latest distinct details, so a click before any details have
        // arrived produces nothing.
        val disconnectWithDetails = RxExtensions.ignoreUntil(events.F(DisconnectClicked::class.java), distinctDetails)
        val disconnectResults = RxExtensions.materializeOnSignal(eh.f0_2(disconnectWithDetails, DetailsFunction(DetailsLambda(8), 13), 3))
        val disconnectUpdates = Observable.B(eh.f0_2(disconnectResults, DetailsFunction(DetailsLambda(10), 14), 3), eh.a0_2(detailsResults, DetailsFunction(DetailsLambda(12), 15), 0))
        val viewStates = Observable.D(detailsUpdates, actionUpdates, disconnectUpdates.P(distinctDetails, DetailsFunction(PairingLambda(11), 16)))
        val backNavigation = eh.f0_2(events.F(BackClicked::class.java), DetailsFunction(DetailsLambda(13), 17), 3)
        val disconnectNavigation = eh.f0_2(disconnectResults, DetailsFunction(DetailsLambda(14), 19), 3)
        val navigation = Observable.C(disconnectNavigation, backNavigation, eh.f0_2(loadRequests, DetailsFunction(DetailsLambda(15), 20), 3))
        // Feed the view states back into the state subject
        RxExtensions.subscribeWith(viewStates, stateSubject)
        // The first element carries view states and the second carries navigation, the order every
        // model function here returns.
        return Pair(viewStates, navigation)
    }
}
