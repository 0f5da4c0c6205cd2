/*
 * Records a failed booking response with its message, cause, code, notify flag and an optional
 * numeric data value.
 */
package app.model.requests

data class DataFailure(
    override val message: String?,
    override val throwable: Throwable?,
    override val code: String?,
    override val isNotifiable: Boolean,
    val data: Long?
) : BookingStatus(), ApiFailure {

    override fun toString(): String =
        "Failure(message=$message, throwable=$throwable, code=$code, isNotifiable=$isNotifiable, data=$data)"
}
