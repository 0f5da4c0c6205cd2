package app.mapping

import io.reactivex.Observable


/**
 * Pairs the notifications output with a Observable<*> command stream; the star projection admits any element
 * type.
 */
data class NotificationsAppModelOutput(
    val output: NotificationsAppOutput,
    val commandS: Observable<*>
)
