/*
 * A favourites-save failure that is always notifiable; its message is its cause's message, or null
 * when there is no cause.
 */
package requests

import app.model.requests.Failure

/** Saving the favourites settings failed. */
data class MarkFavouriteFailure(override val throwable: Throwable?) : Failure {
    override val message: String? get() = throwable?.message
    override val isNotifiable: Boolean get() = true
}
