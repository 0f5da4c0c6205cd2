/*
 * Turns a Failure into a BookingsState that holds an optional Notify, choosing the message from a
 * chain of fallback sources.
 */
package app.membership.email

import app.functions.Mapper
import app.mapping.Notify
import app.model.requests.ApiFailure
import app.model.requests.Failure
import app.support.ValueHolder as BookingsState
import app.support.Translator.getString
import com.talsatro.perfectgym.entitiesendpoint.utils.API_ERRORS

object FailureMapper : Mapper<Failure, BookingsState<Notify?>> {

    override fun invoke(failure: Failure): BookingsState<Notify?> {
        // Message order: the translated API_ERRORS entry for an ApiFailure's code, then the
        // failure's message, then the throwable's simple class name, then a fixed text.
        val message = API_ERRORS[(failure as? ApiFailure)?.code]?.let { getString(it) }
                ?: failure.message
                ?: failure.throwable?.javaClass?.simpleName
                ?: "Unknown failure"
        // For a non-notifiable failure the message is still computed but dropped, giving an empty
        // holder.
        return if (failure.isNotifiable) BookingsState(Notify(message, failure.throwable)) else BookingsState(null)
    }

}
