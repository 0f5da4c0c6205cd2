package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Pairs the notifications output with a g_2 command stream; the star projection admits any element
 * type.
 */
data class NotificationsAppModelOutput(
    val output: NotificationsAppOutput,
    val commandS: g_2<*>
)
