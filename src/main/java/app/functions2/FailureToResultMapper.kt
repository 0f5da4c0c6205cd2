/*
 * Turns a Failure into a ValueHolder that holds a Notify to show, or holds null when the failure
 * says no message should be shown. The text is picked in order: a formatted string for a known API
 * error code, the failure's own message, the throwable's class name, then a fixed fallback.
 */
package app.functions2

import app.di.Injector
import app.mapping.Notify
import app.model.requests.ApiFailure
import app.model.requests.Failure
import app.resources.formatString
import app.support.ActivityHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.utils.API_ERRORS

object FailureToResultMapper : (Any) -> Any {
    override fun invoke(value: Any): Any {
        // Any input that is not a Failure throws ClassCastException here.
        val failure = value as Failure
        val code = API_ERRORS[(failure as? ApiFailure)?.errorCode]
        val message = code?.let {
            Injector.stringsComponent()
            val args = arrayOf<Any>()
            // Formatting uses the current activity when one is held, otherwise the application.
            val context = ActivityHolder.currentActivity ?: Injector.provideApplication.application
            formatString(args, args.size, context, it)
        }
            ?: failure.message
            ?: failure.throwable?.let { it::class.java.simpleName }
            ?: "Unknown failure"
        return when {
            failure.shouldShowErrorMessage() -> ValueHolder(Notify(message, failure.throwable))
            else -> ValueHolder(null)
        }
    }
}
