/*
 * Combines three untyped values into one, with the combination chosen by the caseIndex fixed at
 * construction and each argument cast to the type its branch expects. Most branches regroup their
 * inputs into a Triple, sometimes unwrapping a ValueHolder or looking up a payment link by
 * contract id. The final branch turns goal callbacks into GoalData. A goal type event starts a
 * fresh GoalData, while activity type and tracking service events copy the current one with a
 * single field replaced.
 */
package app.mapping

import app.goal2.GoalData
import app.goal2.ActivityTypeEvent
import app.goal2.Callback
import app.goal2.GoalTypeEvent
import app.goal2.GoalUtils
import app.goal2.TrackingServiceEvent
import app.model.requests.ContractEntry
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.ContractPaymentStatus
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.GoalType
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import java.time.Instant

class TripleMapFunction(val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val club = p1 as DbClub
                val id = p2 as Long
                val currentTime = p3 as Instant
                // The club's addQrCodeEndLine travels with the id and the time; the club itself is
                // not returned.
                return Triple(id, currentTime, club.addQrCodeEndLine)
            }
            1 -> {
                val scannedQrCode = p1 as String
                val token = p2 as ValueHolder<*>
                val appInstallationId = p3 as ValueHolder<*>
                return Triple(token.value, scannedQrCode, appInstallationId.value)
            }
            2 -> {
                val event = p1 as AppEvent.User.Integrations.ConnectIntegration
                val token = p2 as ValueHolder<*>
                val id = p3 as Long
                // Unlike case 1, this branch puts the ValueHolder itself in the triple, not its
                // value.
                return Triple(event, token, id)
            }
            3 -> {
                val event = p1 as AppEvent.User.Account.SelectRemoteAccount
                val token = p2 as ValueHolder<*>
                val accounts = p3 as List<*>
                // The token value is cast to String, so a value of any other type fails here; the
                // accounts pass through unchanged, together with the selected accountId.
                return Triple(token.value as String, accounts, event.accountId)
            }
            4 -> {
                val status = p1 as ContractEntry<*>
                val charges = p2 as Map<*, *>
                val paymentLinks = p3 as Map<Long, *>
                // The third element is the payment link stored under the status's contractId, or
                // null when the map has no entry for that id.
                return Triple(status, charges, paymentLinks[(status.value as ContractPaymentStatus).contractId])
            }
            5 -> {
                val status = p1 as ContractEntry<*>
                val charges = p2 as Map<*, *>
                val paymentLink = p3 as Map<Long, *>
                return Triple(status, charges, paymentLink[(status.value as ContractPaymentStatus).contractId])
            }
            6 -> {
                val params = p1 as GenerateContractPaymentLinkParams
                val token = p2 as ValueHolder<*>
                val contractId = p3 as Long
                return Triple(params, token, contractId)
            }
            else -> {
                val event = p1 as Callback
                val goalData = p2 as GoalData
                val trackingServices = p3 as List<TrackingServiceWithConfigurations>
                return when (event) {
                    is GoalTypeEvent -> {
                        val type = event.type
                        val services = GoalUtils.servicesForGoalType(trackingServices, type)
                        // club visits are tracked by the service that has a club visit configuration
                        val trackingServiceId = if (type == GoalType.CLUB_VISIT) {
                            // Takes the first ClubVisit configuration across all matching services
                            // in list order; when there is none, trackingServiceId stays null.
                            services.flatMap { it.activitiesConfigurations }
                                .firstOrNull { it.type == DbGoalActivityType.ClubVisit }
                                ?.trackingServiceId
                        } else {
                            null
                        }
                        // DISTANCE has no matching activity type and gets null.
                        val activityType = when (type) {
                            GoalType.CALORIES -> ActivityType.CALORIES
                            GoalType.STEPS -> ActivityType.STEPS
                            GoalType.CLUB_VISIT -> ActivityType.CLUB_VISIT
                            GoalType.DISTANCE -> null
                        }
                        // A new GoalData is built here rather than copied, so earlier activity
                        // type and tracking service choices are dropped when the goal type
                        // changes, and fields not passed take GoalData's defaults.
                        GoalData(type = type, activityType = activityType, trackingServiceId = trackingServiceId)
                    }
                    is ActivityTypeEvent -> goalData.copy(activityType = event.activityType)
                    is TrackingServiceEvent -> goalData.copy(trackingServiceId = event.trackingServiceId)
                }
            }
        }
    }
}
