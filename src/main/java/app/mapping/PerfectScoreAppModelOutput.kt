package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Pairs the perfect score output with a g_2 command stream of any element type.
 */
data class PerfectScoreAppModelOutput(
    val output: PerfectScoreAppOutput,
    val commandS: g_2<*>
)
