// Other versions' cases 0, 2 and 25-28 and else of app/goal2/ActionMapper (goal wizard dialog,
// integrations, check-in scanner requests), moved here unchanged: no caller in the build uses these cases, and
// OpenIntegrations, DialogAction, dialog.*, integrations.*, QrCodeScanned and the scanner requests exist nowhere.
package app.goal2

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import dialog.DialogConfirmed
import dialog.DialogDismissed
import dialog.DialogResult
import integrations.ChooseIntegrationAction
import app.integrations.ConnectIntegrationAction
import integrations.IntegrationAction
import integrations.RefreshEvent
import refresh.IntegrationsRefreshKey
import scanner.CheckInFamilyMemberRequest
import app.checkin.QrCodeScanned
import scanner.TicketId

/**
 * Maps one input to an event or value by caseIndex. Case 2 can give OpenIntegrations, the input
 * case 0 takes to open the integrations screen, and case 26 gives RefreshEvent, one of the actions
 * case 25 accepts.
 */
class ActionMapperRest(private val caseIndex: Int) : (Any) -> Any? {
    override fun invoke(input: Any): Any? = when (caseIndex) {
        0 -> {
            input as OpenIntegrations
            AppEvent.User.ChooseScreen(Screen.INTEGRATIONS)
        }
        2 -> {
            val result = input as DialogResult
            // Confirming the dialog gives OpenIntegrations, and dismissing it gives DismissDialog.
            val action: DialogAction = when (result) {
                DialogConfirmed -> OpenIntegrations
                DialogDismissed -> DismissDialog
            }
            action
        }
        25 -> {
            val action = input as IntegrationAction
            // Choosing passes the id and the connected flag, connecting passes the OAuth
            // parameter, and RefreshEvent becomes a refresh keyed by IntegrationsRefreshKey.
            val event: AppEvent.User = when (action) {
                is ChooseIntegrationAction ->
                    AppEvent.User.Integrations.ChooseIntegration(action.id, action.isConnected)
                is ConnectIntegrationAction ->
                    AppEvent.User.Integrations.ConnectIntegration(action.oAuthParameter)
                is RefreshEvent ->
                    AppEvent.User.Refresh(IntegrationsRefreshKey)
            }
            event
        }
        26 -> {
            input as Unit
            RefreshEvent
        }
        27 ->
            (input as QrCodeScanned).barcodes
        // Case 28 wraps the TicketId's enabled flag in a request, and the else branch, reached by
        // every other index, reads that flag back out of a request.
        28 ->
            CheckInFamilyMemberRequest((input as TicketId).enabled)
        else ->
            (input as CheckInFamilyMemberRequest).enabled
    }
}
