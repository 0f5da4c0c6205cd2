/*
 * Wraps a throwable as a failure result; the one-argument constructor takes the message from it
 * and keeps isNotifiable true.
 */
package app.model.requests

data class SimpleFailure(
    override val message: String?,
    override val throwable: Throwable?,
    override val isNotifiable: Boolean = true,
) : ResultBase(), Failure {
    constructor(throwable: Throwable?) : this(throwable?.message, throwable)

    override fun toString(): String =
        "Failure(message=$message, throwable=$throwable, isNotifiable=$isNotifiable)"
}
