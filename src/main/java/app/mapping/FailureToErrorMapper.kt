/*
 * Turns a Failure into an optional user notification. The message is chosen in this order: the
 * string resource that API_ERRORS gives for an ApiFailure's code, then the failure's own message,
 * then the simple class name of its throwable, then a fixed text. A notifiable failure yields
 * ValueHolder(Notify(message, throwable)), and any other failure yields an empty holder. Every
 * kind runs these same steps, and the companion keeps one shared instance for each of kinds 0 to
 * 3.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.AppProviders
import app.model.requests.ApiFailure
import app.model.requests.Failure
import app.support.ActivityHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.utils.API_ERRORS

class FailureToErrorMapper(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds above 3 take the fallback case, which behaves the same as these.
     */
    companion object {
        val FIRST = FailureToErrorMapper(0)
        val SECOND = FailureToErrorMapper(1)
        val THIRD = FailureToErrorMapper(2)
        val FOURTH = FailureToErrorMapper(3)
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Inside with, the fallback message in the chain below is the failure's own
                // property, because the local val being declared is not yet in scope in its own
                // initializer.
                with(value as Failure) {
                    // Example: an ApiFailure whose code is in API_ERRORS gives the localized text.
                    // When no resource is found, the failure has no message and its throwable is
                    // an IOException, the result is IOException.
                    val message = API_ERRORS[(this as? ApiFailure)?.code]
                        ?.let { resId ->
                            AppProviders.ensureInitialized()
                            // Resources are read from the current activity, or else from the
                            // application once AppProviders is initialized; no format arguments
                            // are passed.
                            val formatArgs = arrayOf<Any>()
                            val context: ContextWrapper = ActivityHolder.currentActivity
                                ?: AppProviders.provideApplication.application
                            context.getString(resId, *formatArgs)
                        }
                        ?: message
                        ?: throwable?.javaClass?.simpleName
                        ?: "Unknown failure"
                    // The result is never null: a failure that is not notifiable still gives a
                    // holder, just an empty one.
                    if (isNotifiable) {
                        ValueHolder(Notify(message, throwable))
                    } else {
                        ValueHolder(null)
                    }
                }
            }
            1 -> {
                // Same steps as kind 0.
                with(value as Failure) {
                    val message = API_ERRORS[(this as? ApiFailure)?.code]
                        ?.let { resId ->
                            AppProviders.ensureInitialized()
                            val formatArgs = arrayOf<Any>()
                            val context: ContextWrapper = ActivityHolder.currentActivity
                                ?: AppProviders.provideApplication.application
                            context.getString(resId, *formatArgs)
                        }
                        ?: message
                        ?: throwable?.javaClass?.simpleName
                        ?: "Unknown failure"
                    if (isNotifiable) {
                        ValueHolder(Notify(message, throwable))
                    } else {
                        ValueHolder(null)
                    }
                }
            }
            2 -> {
                // Same steps as kind 0.
                with(value as Failure) {
                    val message = API_ERRORS[(this as? ApiFailure)?.code]
                        ?.let { resId ->
                            AppProviders.ensureInitialized()
                            val formatArgs = arrayOf<Any>()
                            val context: ContextWrapper = ActivityHolder.currentActivity
                                ?: AppProviders.provideApplication.application
                            context.getString(resId, *formatArgs)
                        }
                        ?: message
                        ?: throwable?.javaClass?.simpleName
                        ?: "Unknown failure"
                    if (isNotifiable) {
                        ValueHolder(Notify(message, throwable))
                    } else {
                        ValueHolder(null)
                    }
                }
            }
            else -> {
                // Same steps as kind 0.
                with(value as Failure) {
                    val message = API_ERRORS[(this as? ApiFailure)?.code]
                        ?.let { resId ->
                            AppProviders.ensureInitialized()
                            val formatArgs = arrayOf<Any>()
                            val context: ContextWrapper = ActivityHolder.currentActivity
                                ?: AppProviders.provideApplication.application
                            context.getString(resId, *formatArgs)
                        }
                        ?: message
                        ?: throwable?.javaClass?.simpleName
                        ?: "Unknown failure"
                    if (isNotifiable) {
                        ValueHolder(Notify(message, throwable))
                    } else {
                        ValueHolder(null)
                    }
                }
            }
        }
    }
}
