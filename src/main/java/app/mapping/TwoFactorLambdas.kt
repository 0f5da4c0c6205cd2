/*
 * Maps the steps of a two-factor submit. An empty answer to enabling becomes a log-in answer built
 * from the stored session, an authorize answer becomes a success entry, and any error becomes a
 * coded failure. The kind fields are stored but never read here, so each class behaves the same
 * for every kind.
 */
package app.mapping

import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import io.reactivex.functions.Function

/** One of the two-factor API calls (token, code), as the app model is handed it (enable, complete log-in, or both). */
typealias TwoFactorRequest = (Any?, Any?) -> Any?

/**
 * The two-factor submit step's answer with the stored session: enabling the optional two-factor
 * answers nothing, so the session's token goes on as a normal log-in (case 5).
 */
internal class SessionLambdas(private val kind: Int, private val session: TwoFactorSession) : (Any?) -> Any? {
    // The answer depends only on the session held since construction.
    override fun invoke(value: Any?): Any? {
        // The cast only checks the answer's type: anything other than EmptyResponse throws
        // ClassCastException, and its contents are not used.
        value as EmptyResponse
        // The action is always log-in. The token and the e-mail-confirmed flag come from the
        // session.
        return AuthorizeResponse(session.token, AccountAuthorizationGoApiDto.Action.logIn.value, session.isEmailConfirmed)
    }
}

/** The two-factor submit's answer as the success the auth model waits for (case 15). */
class AuthLambdas(private val kind: Int) : (Any?) -> Any? {
    /**
     * An answer that is not an AuthorizeResponse throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = ContractEntry(value as AuthorizeResponse)
}

/** A failed two-factor submit as the failure with the API's code (case 7). */
class AuthErrorLambdas(private val kind: Int) : Function<Throwable, Any> {
    /**
     * Every error is wrapped, whatever its type.
     */
    override fun apply(error: Throwable): Any = CodedFailure(error)
}
