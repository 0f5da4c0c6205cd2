package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Pairs the reminders output with a separate command stream of any element type.
 */
internal data class ClassRemindersAppModelOutput(
    val output: ClassRemindersAppOutput,
    val commandS: g_2<*>
)
