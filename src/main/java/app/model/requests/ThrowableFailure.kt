/*
 * Represents a failed details result; built from a throwable alone, it reuses that throwable's
 * message, which is null when the throwable is null.
 */
package app.model.requests

import app.quanovio.DetailsResult

data class ThrowableFailure(
    override val message: String?,
    override val throwable: Throwable?,
    override val isNotifiable: Boolean = true,
) : DetailsResult(), Failure {
    constructor(throwable: Throwable?) : this(throwable?.message, throwable)

    override fun toString(): String =
        "Failure(message=$message, throwable=$throwable, isNotifiable=$isNotifiable)"
}
