package integration.details

import app.goal2.ListItemFunction
import app.login.EventMapper
import io.reactivex.functions.Function

// Forwards to the wrapped function chosen by caseId and casts its result.
class SwitchFunction(private val caseId: Int, private val delegate: Any) :
    Function<Any, Any> {

    /**
     * caseId picks both the delegate type and the cast on its result. A delegate of the wrong type
     * throws ClassCastException. The other ids' cases wait in SwitchFunctionRest.kt (out).
     */
    override fun apply(o: Any): Any {
        when (caseId) {
            // IntegrationDetailsView uses this id for the confirmation dialog's events.
            0 -> return (delegate as EventMapper).invoke(o) as ActivityDeactivationConfirmed
            // ActivityConfigurationViewHolder uses this id for item clicks.
            1 -> return (delegate as ListItemFunction).invoke(o) as ListItem
            else -> throw IllegalArgumentException("no SwitchFunction case $caseId in this build")
        }
    }
}
