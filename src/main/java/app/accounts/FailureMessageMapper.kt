/*
 * Turns a Failure into an optional notification. A known API error code is resolved to a localized
 * string; otherwise the failure's own message, then its exception class name, then a fixed text is
 * used. The result is always a ValueHolder, which holds a Notify only when the failure is
 * notifiable and null otherwise.
 */
package app.accounts

import android.content.ContextWrapper
import app.model.AppProviders as AppInjector
import app.mapping.Notify
import app.model.requests.ApiFailure
import app.model.requests.Failure
import app.text.StringResources
import app.support.ActivityHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.utils.API_ERRORS

object FailureMessageMapper : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        val input = arg0 as Failure
        val map = API_ERRORS
        // Only an ApiFailure supplies a code. Any other failure looks up a null key in API_ERRORS.
        val listing = input as? ApiFailure
        val id = listing?.code
        val result = map[id]
        var result2: String? = null
        if (result != null) {
            AppInjector.ensureInitialized()
            val fragments = arrayOf<Any>()
            val n = fragments.size
            // The current activity is preferred as the context for the string lookup, and the
            // application is used when no activity is present.
            var object2: ContextWrapper? = ActivityHolder.currentActivity
            if (object2 == null) {
                object2 = AppInjector.provideApplication.application
            }
            result2 = StringResources.getString(fragments, n, object2, result)
        }
        // Fall back to the failure's own message, then its exception type.
        val message = result2
            ?: input.message
            ?: input.throwable?.javaClass?.simpleName
            ?: "Unknown failure"
        if (input.isNotifiable) {
            val value = Notify(message, input.throwable)
            return ValueHolder(value)
        }
        return ValueHolder(null)
    }
}
