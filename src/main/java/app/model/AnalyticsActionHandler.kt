/*
 * Sends analytics values to logger; kind, fixed at construction, picks one of six branches. Kind 0
 * takes a lifecycle event's screen. Kinds 1 to 4 unwrap a ValueHolder holding an account, club
 * details, classes id or location. Any other kind takes an AppAction. Each branch casts without
 * checking, so a value that does not match its kind throws ClassCastException. In kinds 1 to 4 a
 * null holder value is sent as an empty string rather than skipped.
 */
package app.model

import app.mapping.AppAction
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.Location
import app.support.ValueHolder

class AnalyticsActionHandler(
    @JvmField val logger: md.b_2,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    // Several handlers share this class; kind selects which one runs.
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val lifecycle = value as AppEvent.System.Lifecycle
                logger.b("resumed screen", lifecycle.screen.toString())
            }
            1 -> {
                val account = (value as ValueHolder<*>).value as DbAccount?
                logger.b("user_email", account?.email ?: "")
                // The name is first and last name joined by one space, e.g. "Ana" and "Lee" give
                // "Ana Lee"; with no account it is "".
                logger.b("user_name", account?.let { "${it.firstName} ${it.lastName}" } ?: "")
                val userId = account?.id?.toString() ?: ""
                val core = logger.a
                // The id string is empty when the account or its id is null, and it is still
                // passed with 23 and core to a0.x0_2.
                core.o.a.a(a0.x0_2(23, core, userId))
            }
            2 -> {
                val clubDetails = (value as ValueHolder<*>).value as ClubDetails?
                logger.b("selected club", clubDetails?.club?.name ?: "")
            }
            3 -> {
                val classesId = (value as ValueHolder<*>).value as Long?
                logger.b("selected classes id", classesId?.toString() ?: "")
            }
            4 -> {
                val location = (value as ValueHolder<*>).value as Location?
                logger.b("location", location?.toString() ?: "")
            }
            else -> {
                // The cast runs before the concatenation, so a non-AppAction value throws instead
                // of being logged; the message is "pg " followed by the action's string form.
                val message = "pg " + (value as AppAction)
                val core = logger.a
                // elapsed is the current time minus core.d, e.g. 5000 minus 2000 gives 3000.
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(qd.p_2(core, elapsed, message, 0))
            }
        }
    }
}
