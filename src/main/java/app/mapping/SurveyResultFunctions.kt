/*
 * Wraps the outcome of a timed lookup as a request result: a fixed failure when no token was
 * available, or a success around the value.
 */
package app.mapping

import app.model.requests.RequestFailure
import app.model.requests.RequestSuccess

/** The results of a timed lookup (TimedLookup): [kind] 18 when there was no token, 19 the answer. */
class SurveyResultFunctions(val kind: Int) : (Any?) -> Any? {
    /**
     * Every kind except 18, not only 19, wraps its value as a success.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Without a token no request is sent: the change fails, and the user is told.
        18 -> RequestFailure("No user token", null)
        else -> RequestSuccess(value)
    }
}
