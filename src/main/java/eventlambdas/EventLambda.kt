/*
 * Turns screen events into app events, and kind selects which screen's mapping applies. Only kind
 * 25 is mapped. Any other kind, or an event that is not listed, throws IllegalArgumentException.
 */
package eventlambdas

import app.goal2.OpenServiceAction
import app.integrations.ConnectIntegrationAction
import app.integrations.LoadDataAction
import com.talsatro.perfectgym.appmodel.AppEvent
import refresh.IntegrationsRefreshKey

/**
 * Maps a screen's events to the app events they stand for, picked by kind.
 */
class EventLambda(private val kind: Int) : (Any) -> Any {
    /**
     * These throws end any stream that uses this mapper with an error when it meets an unexpected
     * kind or event.
     */
    override fun invoke(event: Any): Any = when (kind) {
        // The integrations screen: a tapped service is chosen, an OAuth redirect connects it, a
        // pull to refresh reloads the services.
        25 -> when (event) {
            is OpenServiceAction -> AppEvent.User.Integrations.ChooseIntegration(event.trackingService.id, event.trackingService.isConnected)
            is ConnectIntegrationAction -> AppEvent.User.Integrations.ConnectIntegration(event.oAuthParameter)
            // Matched by equality, not by type, unlike the two cases above, which read fields from
            // the event.
            LoadDataAction -> AppEvent.User.Refresh(IntegrationsRefreshKey)
            else -> throw IllegalArgumentException("Unknown integrations event $event")
        }
        else -> throw IllegalArgumentException("Unknown mapping $kind")
    }
}
