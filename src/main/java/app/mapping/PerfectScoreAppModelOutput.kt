package app.mapping

import qg.g_2

/**
 * Pairs the perfect score output with a g_2 command stream of any element type.
 */
data class PerfectScoreAppModelOutput(
    val output: PerfectScoreAppOutput,
    val commandS: g_2<*>
)
