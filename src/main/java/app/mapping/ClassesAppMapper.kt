/*
 * Maps one untyped argument to one result, with the constructor index choosing the branch. Each
 * branch casts its argument with as first, so a wrong type throws ClassCastException instead of
 * returning. Results are boolean tests, extracted ids, values rewrapped into ValueHolder or
 * ContractEntry, or response checks. A response check ends in ErrorChecks.EMPTY or in a
 * CodedFailure whose message is read from the current activity, or from the application when no
 * activity is set.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.AppProviders
import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.EmptyState
import app.model.requests.ErrorChecks
import app.model.requests.ListHolder
import app.model.requests.WrappedFailure
import app.support.ActivityHolder
import app.support.ScreenActivityMap
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ConnectIntegrationResponse
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.RequestTokenResponse
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import com.perfectgym.perfectgymgo2.oktopus.R

// The index selects which of the grouped mapping functions is applied.
class ClassesAppMapper(private val index: Int) : Function1<Any?, Any?> {
    /**
     * Indexes 1, 5 and 8 run the same negated isConnected test, and 9 and 12 run the same plain
     * one, so editing one of them leaves its twins unchanged.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            val holder = p1 as ListHolder
            // The nullable cast lets an empty holder pass through as null, while a value of any
            // other type throws.
            holder.value as TrackingServiceWithConfigurations?
        }
        1 -> {
            val integration = p1 as AppEvent.User.Integrations.ChooseIntegration;
            !integration.isConnected
        }
        2 -> {
            val value = (p1 as ValueHolder).value
            // Index 4 is the exact complement: a holder with a null value gives true here and
            // false there.
            value == null
        }
        3 -> {
            // Only the type is checked; the event's contents are discarded and Unit is returned.
            p1 as AppEvent.User.Integrations.ChooseIntegration
            Unit
        }
        4 -> {
            val value = (p1 as ValueHolder).value
            value != null
        }
        5 -> {
            val integration = p1 as AppEvent.User.Integrations.ChooseIntegration;
            !integration.isConnected
        }
        6 -> {
            val pair = p1 as Pair<*, *>
            val chooseIntegration = pair.first as AppEvent.User.Integrations.ChooseIntegration
            val integrations = pair.second as List<TrackingService>
            // Gives the first service with a matching id, or null if none matches or the list is
            // empty. For event id 7 and service ids 3 and 7, the second service is returned.
            integrations.find { it.id == chooseIntegration.id }
        }
        7 -> {
            ValueHolder(p1 as TrackingService)
        }
        8 -> {
            val integration = p1 as AppEvent.User.Integrations.ChooseIntegration;
            !integration.isConnected
        }
        9 -> {
            val integration = p1 as AppEvent.User.Integrations.ChooseIntegration
            integration.isConnected
        }
        10 -> {
            val service = p1 as TrackingService
            service.id
        }
        11 -> {
            val integration = p1 as AppEvent.User.Integrations.ChooseIntegration
            integration.id
        }
        12 -> {
            val integration = p1 as AppEvent.User.Integrations.ChooseIntegration
            integration.isConnected
        }
        13 -> {
            p1 as Unit
            // ensureInitialized is called before provideApplication is read, and the message
            // branches further down keep the same order.
            AppProviders.ensureInitialized()
            // Falls back to the application context when no activity context is set.
            val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            LogoutState(context.getString(R.string.android_error_not_logged, *emptyArray<Any>()), null)
        }
        14 -> {
            p1 as ContractEntry
            NavigationTarget(ScreenActivityMap.integrationScreen, 4)
        }
        15 -> {
            p1 as TrackingService
            true
        }
        16 -> {
            p1 as EmptyResponse
            ErrorChecks.EMPTY
        }
        17 -> {
            val response = p1 as RequestTokenResponse
            val requestToken = response.requestToken
            // A null request token becomes a CodedFailure with the not-logged-in message, so
            // callers receive either a ContractEntry or a failure.
            if (requestToken != null) {
                ContractEntry(requestToken)
            } else {
                AppProviders.ensureInitialized()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                CodedFailure(context.getString(R.string.android_error_not_logged, *emptyArray<Any>()))
            }
        }
        18 -> {
            val response = p1 as ConnectIntegrationResponse
            val success = response.isSuccess
            // A failed connect yields a CodedFailure with the authentication message instead of
            // ErrorChecks.EMPTY.
            if (success) {
                ErrorChecks.EMPTY
            } else {
                AppProviders.ensureInitialized()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                CodedFailure(context.getString(R.string.android_error_authentication, *emptyArray<Any>()))
            }
        }
        19 -> {
            p1 as EmptyResponse
            ContractEntry(EmptyResponse)
        }
        20 -> {
            p1 as ClassResponse
            false
        }
        21 -> {
            val notifications = p1 as List<DbPushNotification>
            // Counts the entries whose isRead is false: an empty list gives 0, and three
            // notifications with one read give 2.
            notifications.count { !it.isRead }
        }
        22 -> {
            val holder = p1 as ValueHolder
            // A null account or a null remoteId both give a ValueHolder holding null, never a null
            // result.
            val details = holder.value as RemoteAccountDetails?
            ValueHolder(details?.remoteId)
        }
        23 -> {
            val details = p1 as AppEvent.User.Notifications.ChooseNotificationDetails
            details.id
        }
        24 -> {
            p1 as AppEvent.User.Notifications.ChooseNotificationDetails
            NavigationTarget(Screen.NOTIFICATION_DETAILS, 6)
        }
        25 -> {
            p1 as AppEvent.User.Notifications.MarkAllNotificationsAsRead
            Unit
        }
        26 -> {
            p1 as Unit
            EmptyState
        }
        27 -> {
            // The Throwable is wrapped, not rethrown, so an error reaches the consumer as a value.
            WrappedFailure(p1 as Throwable)
        }
        28 -> {
            p1 as Unit
            EmptyState
        }
        else -> {
            // Index 29 and any index outside 0 to 28, negatives included, rewrap the holder's
            // value unchanged.
            val holder = p1 as ListHolder
            ValueHolder(holder.value)
        }
    }
}
