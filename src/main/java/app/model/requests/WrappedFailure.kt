/*
 * Records a failed LoadDateRequest with its message, cause and notify flag; toString labels it
 * Failure rather than by its class name.
 */
package app.model.requests

data class WrappedFailure(
    override val message: String?,
    override val throwable: Throwable?,
    override val isNotifiable: Boolean = true,
) : LoadDateRequest(), Failure {
    constructor(throwable: Throwable?) : this(throwable?.message, throwable)

    override fun toString(): String =
        "Failure(message=$message, throwable=$throwable, isNotifiable=$isNotifiable)"
}
