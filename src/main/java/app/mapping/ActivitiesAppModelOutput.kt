package app.mapping

import io.reactivex.Observable


/**
 * Pairs the activities output with a Observable<*> command stream of any element type.
 */
data class ActivitiesAppModelOutput(
    val output: ActivitiesAppOutput,
    val commandS: Observable<*>
)
