/*
 * Picks the message from the first source that has one: the string resource mapped from an API
 * error code, then the failure's own message, then the throwable's class name, then a fixed
 * fallback. The message is wrapped in a Notify only when the failure asks for notification;
 * otherwise a ValueHolder of null is returned.
 */
package app.contract

import app.mapping.Notify
import app.model.AppProviders
import app.model.requests.ApiFailure
import app.model.requests.Failure
import app.support.ActivityHolder
import app.support.ValueHolder
import resources.StringResources
import com.talsatro.perfectgym.entitiesendpoint.utils.API_ERRORS

// Turns a failure into an optional notification, preferring the localized text of a known API error.
object FailureMessageMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val failure = p1 as Failure

        val resourceId = ((failure as? ApiFailure)?.errorCode())?.let {
            API_ERRORS[it]
        }

        val message = resourceId?.let {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>()
            // The current activity is used when one exists; otherwise formatting falls back to the
            // application context, which is why the providers are initialized first.
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.formatString(args, args.size, context, it)
        }
            ?: failure.message()
            ?: failure.throwable()?.javaClass?.simpleName
            ?: "Unknown failure"

        return if (failure.shouldNotify()) ValueHolder(Notify(message, failure.throwable())) else ValueHolder(null)
    }
}
