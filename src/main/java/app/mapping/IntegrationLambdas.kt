/*
 * Provides the integrations flow's small steps as one class that can act as either a one-argument
 * or a two-argument function, with kind picking the step. One-argument kinds test whether a chosen
 * integration is already connected, pull ids out of choices or services, look up the chosen
 * service among the loaded ones, and build commands such as storing a selected id or returning to
 * the integrations list. Kinds 2 and 4 take a choice and a token. Calling a kind through the wrong
 * arity, or with a kind that has no branch, throws IllegalArgumentException.
 */
package app.mapping

import app.model.requests.ContractEntry
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ConnectIntegrationResponse
import com.talsatro.perfectgym.data.TrackingService

/** PerfectGymApi.connectOAuth1Service(token, trackingServiceId, oauthToken, oauthVerifier), as the app model is handed it. */
typealias OAuth1Request = (Any?, Any?, Any?, Any?) -> Any?

/** PerfectGymApi.connectOAuth2Service(token, trackingServiceId, authCode), as the app model is handed it. */
typealias OAuth2Request = (Any?, Any?, Any?) -> Any?

/**
 * The integrations builder's lambdas; [kind] picks one, and each expects its own input type. The
 * choice's pairings with the token (2, 4) take two values, all others one.
 */
class IntegrationLambdas(private val kind: Int) : (Any?) -> Any, (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any = when (kind) {
        // The chosen service's stored details (the service with its activity configurations).
        0 -> (value as ContractEntry<*>).value!!
        // An integration that is not connected yet is chosen to be connected.
        1, 8 -> !(value as AppEvent.User.Integrations.ChooseIntegration).isConnected
        // The same connect test as kinds 1 and 8, applied to the choice held in the first slot of
        // the pair.
        5 -> !((value as Pair<*, *>).first as AppEvent.User.Integrations.ChooseIntegration).isConnected
        // A connected one opens its details.
        9, 12 -> (value as AppEvent.User.Integrations.ChooseIntegration).isConnected
        3 -> (value as AppEvent.User.Integrations.ChooseIntegration).id
        // The chosen service among the loaded ones: ((choice, token), services).
        6 -> (value as Pair<Pair<AppEvent.User.Integrations.ChooseIntegration, *>, List<TrackingService>>)
            .let { (choice, services) -> Pair(choice.first.id, services) }
        // For example, id 5 with services whose ids are 3 and 5 gives a holder of the second
        // service; when no id matches, or the list is empty, the holder carries null.
        7 -> (value as Pair<Long, List<TrackingService>>).let { (id, services) -> ValueHolder(services.firstOrNull { it.id == id }) }
        10 -> (value as TrackingService).id
        11 -> (value as AppEvent.User.Integrations.ChooseIntegration).id
        // The id of the integration chosen to be connected, kept for the connect request.
        13 -> SwitchSelectedId(value as Long)
        // A disconnected service leaves its details for the list.
        14 -> NavigateCommand(Screen.INTEGRATIONS)
        // Kinds 15 and 20 ignore their input and always give a fixed flag.
        15 -> true
        20 -> false
        // The connect call's answer.
        18 -> ContractEntry(value as ConnectIntegrationResponse)
        else -> throw IllegalArgumentException("no one-argument integrations lambda $kind")
    }

    override fun invoke(choice: Any?, token: Any?): Any = when (kind) {
        // Kind 4 keeps the token next to the choice so later steps can use both, while kind 2
        // drops the token.
        4 -> Pair(choice as AppEvent.User.Integrations.ChooseIntegration, token)
        2 -> choice as AppEvent.User.Integrations.ChooseIntegration
        else -> throw IllegalArgumentException("no two-argument integrations lambda $kind")
    }
}
