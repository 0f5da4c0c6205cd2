package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Pairs the activities output with a g_2 command stream of any element type.
 */
data class ActivitiesAppModelOutput(
    val output: ActivitiesAppOutput,
    val commandS: g_2<*>
)
