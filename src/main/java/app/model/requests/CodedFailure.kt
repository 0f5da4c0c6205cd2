/*
 * Holds an API failure as a response value. It is built either directly or from an exception,
 * whose message is reused and whose code is read through the imported code extension.
 */
package app.model.requests

import com.talsatro.perfectgym.entitiesendpoint.utils.code

data class CodedFailure(
    override val message: String?,
    override val throwable: Throwable? = null,
    override val code: String? = null,
    override val isNotifiable: Boolean = true,
) : ApiFailure, ClassResponse() {

    constructor(
        exception: Throwable?,
    ) : this(
        message = exception?.message,
        throwable = exception,
        code = exception?.let(Throwable::code)
    )

    /**
     * The unused Int only tells this overload apart from the one above, and the result has
     * isNotifiable set to false.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") dummy: Int,
        exception: Throwable?,
    ) : this(
        message = exception?.message,
        throwable = exception,
        code = exception?.let(Throwable::code),
        isNotifiable = false,
    )

    override fun toString(): String =
        "Failure(message=$message, throwable=$throwable, code=$code, isNotifiable=$isNotifiable)"
}
