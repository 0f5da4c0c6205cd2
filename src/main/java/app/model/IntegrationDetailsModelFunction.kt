package app.model

import app.mapping.AppModelOutput
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import integration.details.ActivityDeactivationConfirmed
import integration.details.BackClicked
import integration.details.ListItem
import integration.details.RemoveClicked
import integration.details.stateOf
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import app.support.RxExtensions

object IntegrationDetailsModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    // Builds the screen's view states paired with its outgoing events.
    override fun invoke(state: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val integrations = state.integrations
        // The chosen integration's details as the app model loaded them.
        val integrationDetails = RxExtensions.replayLatest(integrations.selectedTrackingServiceS.ofType(TrackingServiceWithConfigurations::class.java))
        // Starting with false means the loading flag has a value from the first subscription,
        // before a disconnect or a switch starts.
        val isLoading = Observable.combineLatest(integrations.disconnectIntegrationInProgressS, integrations.switchConfigurationInProgressS,
            BiFunction { disconnecting: Boolean, switching: Boolean -> disconnecting || switching }).startWith(false)
        // The remove button asks first; the dialog's answer, either one, closes it.
        val answers = events.ofType(ActivityDeactivationConfirmed::class.java)
        val isDisconnectDialogVisible = Observable.merge(events.ofType(RemoveClicked::class.java).map { true }, answers.map { false }).startWith(false)
        val viewStates = Observable.combineLatest(integrationDetails, isLoading, isDisconnectDialogVisible,
            Function3 { details: TrackingServiceWithConfigurations, loading: Boolean, dialog: Boolean -> details.stateOf(loading, dialog) })
        // A confirmed disconnect takes the latest details, so a click before any details have
        // arrived produces nothing.
        val disconnects = answers.filter { it.isConfirmed }
            .withLatestFrom(integrationDetails, BiFunction { _: ActivityDeactivationConfirmed, details: TrackingServiceWithConfigurations -> details })
            .filter { it.trackingService != null }
            .map { AppEvent.User.Integrations.DisconnectIntegration(it.trackingService!!.connectionId) }
        // A tapped activity's import is switched to the other state.
        val switches = events.ofType(ListItem::class.java)
            .map { AppEvent.User.Integrations.SwitchConfiguration(it.configuration.id, !it.configuration.isTurnedOn) }
        val backNavigation = events.ofType(BackClicked::class.java).map { AppEvent.User.ChooseScreen(Screen.INTEGRATIONS) }
        val navigation = Observable.merge(disconnects, switches, backNavigation)
        // The first element carries view states and the second carries navigation, the order every
        // model function here returns.
        return Pair(viewStates, navigation)
    }
}
