package app.mapping

import io.reactivex.Observable


/**
 * Pairs the perfect score output with a Observable<*> command stream of any element type.
 */
data class PerfectScoreAppModelOutput(
    val output: PerfectScoreAppOutput,
    val commandS: Observable<*>
)
